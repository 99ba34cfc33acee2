// Stand-in for Unity's player: a blank view where the engine would draw the game.
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

	/**
	 * Only builds an empty FrameLayout, whereas Unity's own constructor also starts the engine.
	 */
	public UnityPlayer(Context context) {
		super(context);
	}
}
