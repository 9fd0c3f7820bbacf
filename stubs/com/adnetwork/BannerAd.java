// Stand-in for the ad network's banner: a plain view that the game shows or hides; nothing is fetched.
package com.adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BannerAd extends View {

	public BannerAd(final Context pContext) {
		super(pContext);
		setBackgroundColor(Color.DKGRAY);
	}
}
