/*
 * A process-wide singleton holding the language prefix for the invite strings and an
 * EfunFacebookProxy, which is created on first use under the instance's lock.
 */
package com.talnora.invite.utils;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.efun.EfunFacebookProxy;
import com.talnora.core.tools.EfunResourceUtil;

public class FBControls {

	private static FBControls instance;

	/** The language prefix of the invite strings; empty uses the plain names. */
	private String languageBean = "";
	private EfunFacebookProxy efunFacebookProxy;

	/**
	 * Synchronized, so concurrent first calls end up sharing one instance.
	 */
	public static synchronized FBControls instance() {
		if (instance == null) {
			instance = new FBControls();
		}
		return instance;
	}

	public String getLanguageBean() {
		return languageBean;
	}

	public synchronized EfunFacebookProxy getEfunFacebookProxy() {
		if (efunFacebookProxy == null) {
			efunFacebookProxy = new EfunFacebookProxy();
		}
		return efunFacebookProxy;
	}

	/** Looks up "language_name", or the plain name when no language is set. */
	public String createString(Context context, String name) {
		// The prefix is lower-cased, so a prefix "EN" with the name "title" looks up "en_title".
		String language = getLanguageBean().toLowerCase();
		// A prefixed name that does not exist gives an empty string from EfunResourceUtil; there
		// is no fallback to the plain name.
		return EfunResourceUtil.findStringByName(context, TextUtils.isEmpty(language) ? name : language + "_" + name);
	}
}
