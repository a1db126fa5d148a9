/* Stand-in for the Facebook SDK wrapper's profile picture view (see README): it keeps the profile
 * id and draws nothing, as no picture can be fetched here. */
package com.facebook.efun;

import android.content.Context;
import android.view.View;

public class EfunProfilePictureView extends View {

    private String profileId;

    public EfunProfilePictureView(Context context) {
        super(context);
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }
}
