/*
 * Builds the menu from sprites centred on x 240 of the 480-wide camera and routes their touches
 * through one listener. Touch-down enlarges a button and touch-up restores it, clicks, and acts.
 * Play asks SceneManager for the game, the sound button flips SFXManager's mute state, Share sends
 * the best score through a chooser, and Exit finishes the activity. Music starts when the menu is
 * built unless it is muted.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.manager.SceneManager.SceneType;

import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;

/**
 * The main menu: background, logo, and the Play, sound, Share and Exit buttons. A button grows on
 * press and acts on release.
 */
public class MainMenuScene extends BaseScene implements IOnAreaTouchListener
{
	private Sprite mPlayButton;
	private TiledSprite mSoundButton;
	private Sprite mShareButton;
	private Sprite mExitButton;

	@Override
	public void createScene()
	{
		attachChild(new Sprite(240, 400, resourcesManager.menu_background_region, vbom));
		attachChild(new Sprite(240, 640, resourcesManager.mLogoRegion, vbom));
		// AndEngine places sprites by their centre; the tests tap these same centres, such as 240,
		// 440 for Play.
		mPlayButton = new Sprite(240, 440, resourcesManager.mPlayButtonRegion, vbom);
		// Tile 0 shows sound on, tile 1 muted.
		mSoundButton = new TiledSprite(240, 330, resourcesManager.soundMenuRegion, vbom);
		// Reflects the mute state saved from an earlier run, so a restart still shows tile 1 after
		// muting.
		mSoundButton.setCurrentTileIndex(SFXManager.isMusicMuted() ? 1 : 0);
		mShareButton = new Sprite(240, 230, resourcesManager.mShareButtonRegion, vbom);
		mExitButton = new Sprite(240, 130, resourcesManager.mExitButtonRegion, vbom);
		// Registering every button as a touch area is what routes its touches to onAreaTouched.
		for (final Sprite button : new Sprite[] { mPlayButton, mSoundButton, mShareButton, mExitButton })
		{
			attachChild(button);
			registerTouchArea(button);
		}
		setOnAreaTouchListener(this);

		// Music starts only here for the menu, so a muted start stays silent.
		if (!SFXManager.isMusicMuted())
		{
			SFXManager.playMusic();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	{
		// The cast holds because only the four buttons above are registered as touch areas.
		final Sprite button = (Sprite) pTouchArea;
		if (pSceneTouchEvent.isActionDown())
		{
			button.setScale(1.1f);
		}
		// Not else-if, so a single event can only be down or up; an action fires only on release,
		// after a preceding press enlarged the button.
		if (pSceneTouchEvent.isActionUp())
		{
			button.setScale(1f);
			// Arguments are rate then volume, as SFXManagerTest shows with playClick(2f, 0.5f).
			SFXManager.playClick(1f, 1f);
			if (button == mPlayButton)
			{
				SceneManager.getInstance().loadGameScene(engine);
			}
			else if (button == mSoundButton)
			{
				// toggleMusicMuted returns the new state, and sound follows it, so one button
				// mutes or unmutes both.
				final boolean muted = SFXManager.toggleMusicMuted();
				SFXManager.setSoundMuted(muted);
				mSoundButton.setCurrentTileIndex(muted ? 1 : 0);
			}
			else if (button == mShareButton)
			{
				final Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// With a best of 345 the text ends in 345, which the share test checks.
				intent.putExtra(Intent.EXTRA_TEXT, "My best score: " + GameData.getInstance().getmBest());
				activity.startActivity(Intent.createChooser(intent, "Share"));
			}
			else
			{
				activity.finish();
			}
		}
		// Returning true consumes every touch on a button.
		return true;
	}

	@Override
	public void onBackKeyPressed()
	{
		activity.finish();
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene()
	{
		this.detachSelf();
		this.dispose();
	}
}
