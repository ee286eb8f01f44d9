/*
 * Loads and releases the textures and fonts for the splash, menu and game screens, and holds the
 * engine handles those screens share, all through one shared instance. prepareManager must run
 * first, because every loader reads activity for its texture manager, font manager or assets. Each
 * graphics loader sets the factory's asset base path, creates atlases, registers image regions
 * into them, then packs and uploads them. The results are exposed as public region and font
 * fields. The unload methods release GPU textures but keep the region objects, so the matching
 * load must run again before those regions are drawn.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.destoryallplantes.activity.GameActivity;
import com.destoryallplantes.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
	/**
	 * Fixed camera size, portrait: 480 wide by 800 tall.
	 */
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/* when first start menu */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	/**
	 * Packs the logo, play, sound toggle, exit and share images. The menu background has its own
	 * 512x1024 atlas, which is the only one unloadMenuTextures and loadMenuTextures touch.
	 */
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	public ITextureRegion menu_background_region;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mShareButtonRegion;
	public ITextureRegion mExitButtonRegion;

	/* game scene graphics */
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	/**
	 * Planet regions are numbered one below their files: mPlanetRegion is plant1.png and
	 * mPlanet5Region is plant6.png. They are spread over four atlases. Regions 0–5 are in
	 * EnemyTextureAtlas, 6–9 in GameMenuTextureAtlas, 10 in GameOverTextureAtlas and 11 in
	 * PlanetContinuedTextureAtlas.
	 */
	public ITextureRegion mGameBackgroundRegion;

	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public ITextureRegion mPlanetRegion;
	public ITextureRegion mPlanet1Region;
	public ITextureRegion mPlanet2Region;
	public ITextureRegion mPlanet3Region;
	public ITextureRegion mPlanet4Region;
	public ITextureRegion mPlanet5Region;
	public ITextureRegion mPlanet6Region;
	public ITextureRegion mPlanet7Region;
	public ITextureRegion mPlanet8Region;
	public ITextureRegion mPlanet9Region;
	public ITextureRegion mPlanet10Region;
	public ITextureRegion mPlanet11Region;

	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public ITextureRegion mPowerBackRegion;
	public ITextureRegion mPowerFrontRegion;

	/**
	 * Holds nineteen regions: the menu board, g1 to g7, the record image, nine score grades from F
	 * up to SSS, and the hand.
	 */
	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public ITextureRegion mBoardMenuRegion;
	public ITextureRegion mG1Region;
	public ITextureRegion mG2Region;
	public ITextureRegion mG3Region;
	public ITextureRegion mG4Region;
	public ITextureRegion mG5Region;
	public ITextureRegion mG6Region;
	public ITextureRegion mG7Region;
	public ITextureRegion mRecordRegion;
	public ITextureRegion mScoreFRegion;
	public ITextureRegion mScoreERegion;
	public ITextureRegion mScoreDRegion;
	public ITextureRegion mScoreCRegion;
	public ITextureRegion mScoreBRegion;
	public ITextureRegion mScoreARegion;
	public ITextureRegion mScoreSRegion;
	public ITextureRegion mScoreSSRegion;
	public ITextureRegion mScoreSSSRegion;
	public ITextureRegion mHandRegion;

	public BuildableBitmapTextureAtlas GameOverTextureAtlas;
	public ITextureRegion mLiehenRegion;

	public BuildableBitmapTextureAtlas PlanetContinuedTextureAtlas;

	public BuildableBitmapTextureAtlas EffectsTextureAtlas;
	public ITextureRegion mEffectRegion;

	private BitmapTextureAtlas splashTextureAtlas;
	public ITextureRegion splash_region;

	/**
	 * Two frames side by side in menu_sound.png (2 columns, 1 row), packed into menuOtherAtlas.
	 */
	public ITiledTextureRegion soundMenuRegion;

	/**
	 * font is the 20-size menu font and font1 is the 40-size game font. Only font1 is released by
	 * unloadGameTextures.
	 */
	public Font font;
	public Font font1;
	public Engine engine;
	public GameActivity activity;
	public Context context;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;

	public ITextureRegion mLogoRegion;

	/**
	 * Created eagerly with every field null. The engine handles are filled by prepareManager, and
	 * the regions and fonts by the load methods.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * loadMenuAudio has an empty body, so only the menu graphics and the 20-size font are loaded
	 * here.
	 */
	public void loadMenuResources()
	{
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources()
	{
		loadNewGameGraphics();
		loadGameFonts();
	}

	private void loadMenuGraphics()
	{
		// The base path is static state shared by every caller of the factory. It must be set
		// before the createFromAsset calls below, because each loader points it at its own folder.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
		mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
		mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");

		try
		{
			// Regions must all be registered before build, which packs them with no border or
			// source spacing and one pixel of padding around each image. load then uploads the
			// packed atlas. If the first build throws, the second atlas is neither built nor
			// loaded, and the error is only logged.
			this.menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuTextureAtlas.load();
			this.menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.menuOtherAtlas.load();
		} catch (TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
	}

	private void loadMenuAudio()
	{

	}

	private void loadMenuFonts()
	{
		// Each call makes a fresh 1024x1024 texture for the font. Arguments: size 20, antialiased,
		// white fill, 2-wide black stroke.
		FontFactory.setAssetBasePath("font/");

		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity
				.getAssets(), "font.ttf", 20, true, Color.WHITE,
				2, Color.BLACK);
		font.load();

	}

	/**
	 * Uses seven atlases, one 512x1024, one 1024x512 and five 1024x1024. Every image listed under
	 * an atlas has to fit in that atlas, or build throws.
	 */
	private void loadNewGameGraphics()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");

		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");

		EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlanetRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant1.png");
		mPlanet1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant2.png");
		mPlanet2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant3.png");
		mPlanet3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant4.png");
		mPlanet4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant5.png");
		mPlanet5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "plant6.png");

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
		mPowerBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "power-back.png");
		mPlanet6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "plant7.png");
		mPlanet7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "plant8.png");
		mPlanet8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "plant9.png");
		mPlanet9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "plant10.png");

		GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "menuboard.png");
		mG1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g1.png");
		mG2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g2.png");
		mG3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g3.png");
		mG4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g4.png");
		mG5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g5.png");
		mG6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g6.png");
		mG7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "g7.png");
		mRecordRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "record.png");
		mScoreFRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "f.png");
		mScoreERegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "e.png");
		mScoreDRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "d.png");
		mScoreCRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "c.png");
		mScoreBRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "b.png");
		mScoreARegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "a.png");
		mScoreSRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "s.png");
		mScoreSSRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "ss.png");
		mScoreSSSRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "sss.png");
		mHandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "hand.png");

		GameOverTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlanet10Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameOverTextureAtlas, activity, "plant11.png");
		mLiehenRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameOverTextureAtlas, activity, "liehen.png");

		PlanetContinuedTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mPlanet11Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(PlanetContinuedTextureAtlas, activity, "plant12.png");

		EffectsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mEffectRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EffectsTextureAtlas, activity, "effect.png");

		try
		{
			// All seven builds run before any load. So one build failure leaves all seven atlases
			// unloaded, including those that built, and the exception is only logged.
			this.GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.GameOverTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.PlanetContinuedTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
			this.EffectsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));

			this.GameBackgroundTextureAtlas.load();
			this.EnemyTextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GuyTextureAtlas.load();
			this.GameOverTextureAtlas.load();
			this.PlanetContinuedTextureAtlas.load();
			this.EffectsTextureAtlas.load();
		} catch (TextureAtlasBuilderException e)
		{
			Debug.e(e);
		}
	}

	private void loadGameFonts()
	{
		// Same setup as loadMenuFonts but at size 40. After unloadGameTextures, loadGameResources
		// replaces font1 with a new Font on a new texture.
		FontFactory.setAssetBasePath("font/");

		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font1 = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity
				.getAssets(), "font.ttf", 40, true, Color.WHITE,
				2, Color.BLACK);
		font1.load();

	}

	/* just for start splash screen */
	public void loadSplashScreen()
	{
		// A plain atlas with the image placed explicitly at 0,0, so no build step is needed.
		// splash.png must fit within 256x256.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen()
	{
		// splashTextureAtlas is null until loadSplashScreen runs, so this must follow it. Clearing
		// the region lets later code see that the splash is gone.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Releases the GPU copies of the seven game atlases and the game font. The region fields still
	 * point at them, so loadGameResources must run again before they are drawn.
	 */
	public void unloadGameTextures()
	{
		// Every game atlas and font1 are null until loadGameResources has run at least once, so
		// calling this earlier fails on the first line.
		GameBackgroundTextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		GameOverTextureAtlas.unload();
		PlanetContinuedTextureAtlas.unload();
		EffectsTextureAtlas.unload();
		font1.unload();

		System.gc();
	}

	public void unloadMenuTextures()
	{
		// Releases only the menu background atlas; menuOtherAtlas and the menu font stay on the
		// GPU.
		menuTextureAtlas.unload();
	}

	public void loadMenuTextures()
	{
		// Re-uploads the background atlas into which menu_background_region was packed, so
		// loadMenuResources must have run once before.
		menuTextureAtlas.load();
	}

	/* static things */
	public static void prepareManager(Engine eng, GameActivity act, ShakeCamera cam, Context con, VertexBufferObjectManager ve)
	{
		// Stores the handles every loader and SFXManager's constructor read. This must run before
		// any load method, and before SFXManager is first used.
		getInstance().engine = eng;
		getInstance().activity = act;
		getInstance().camera = cam;
		getInstance().vbom = ve;
		getInstance().context = con;
	}

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}
}
