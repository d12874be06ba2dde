/*
 * Wraps two Facebook SDK calls. One initializes the SDK with a context. The other builds a link
 * post from a title, a description and a fixed URL constant, then shows it in a ShareDialog the
 * caller supplies.
 */
package com.lorsavel.wow.facebook;

import android.content.Context;
import android.net.Uri;

import com.lorsavel.wow.Constants;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class Facebook {

    public void InitializeFacebook(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    public void shareDialog(ShareDialog shareDialog, String applicationName, String appShareContent) {
        // When the dialog cannot show link content, the method returns without showing anything or
        // reporting it.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(applicationName).setContentDescription(appShareContent)
                    .setContentUrl(Uri.parse(Constants.BITLY)).build();

            shareDialog.show(linkContent);
        }
    }

}
