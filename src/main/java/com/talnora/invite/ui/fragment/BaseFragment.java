/*
 * Fragments extend this class and fill four hooks, which run in a fixed order inside onCreateView.
 * A ProgressDialog is prepared for subclasses but never shown here.
 */
package com.talnora.invite.ui.fragment;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnora.invite.utils.FBControls;

/**
 * Builds its view in code: getContentView, then initViews, initDatas and initListeners.
 */
public abstract class BaseFragment extends Fragment {

	protected Context mContext;
	protected View mView;
	protected ProgressDialog dialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The hosting activity, set before any hook runs, so the hooks and createString can use
		// it.
		mContext = getActivity();
		// A fresh dialog each time the view is created, with fixed English text.
		dialog = new ProgressDialog(mContext);
		dialog.setMessage("Loading...");
		// The root comes first, so initViews can find children inside mView. initDatas can fill
		// those views, and initListeners can attach handlers to them.
		mView = getContentView();
		initViews();
		initDatas();
		initListeners();
		return mView;
	}

	protected String createString(String name) {
		// Goes through FBControls, so the language prefix is applied.
		return FBControls.instance().createString(mContext, name);
	}

	protected abstract View getContentView();

	protected abstract void initViews();

	protected abstract void initDatas();

	protected abstract void initListeners();
}
