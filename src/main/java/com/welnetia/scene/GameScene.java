/*
 * Runs one round of a timing game on an AndEngine scene: a power value climbs and falls by itself,
 * a touch freezes it, and the frozen percentage sets how far a marker fills the current planet,
 * how many points are added and whether play goes on. createScene builds the map, physics world,
 * HUD and twelve planets stacked 1000 px apart, then registers a per-frame handler that moves the
 * power value and refreshes the HUD. onSceneTouchEvent starts a chain of engine timers for the
 * planet at rest height: pointer drop, marker, score popups, explosion, and finally MovePlanet,
 * which checks the result against the record marker and lifts every planet by 1000 px. canClick
 * and reclick are the shared locks: a touch clears both, and only the end of MovePlanet's planet
 * animation sets them again. GameOver, showMenu and hideMenu drive the sliding score board, its
 * grade sprites and the ads.
 */
package com.welnetia.scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.ProgressBarRec;
import com.welnetia.tiledmap.SpritePool;
import com.welnetia.tiledmap.board;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.pool.GenericPool;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceIn;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {

	// TMX and background
	private TMXTiledMap mTMXTiledMap;
	/**
	 * Together with mChapter this builds the TMX asset path; createScene sets both to 1, so the
	 * path becomes tmx/Chapter1/Level1.tmx.
	 */
	private int mLevel = 0;
	private int mChapter = 0;
	private ParallaxBackground2d mBackground;
	private Sprite mRecordSprite;

	// physic
	private static final short WALL = 0x0001;
	/**
	 * Collision category bits: walls use bit 1 and objects bit 2, and MASK lets each category
	 * collide with both, so walls and objects hit each other and themselves.
	 */
	private static final short OBJECT = 0x0002;
	private static final short MASK = WALL | OBJECT;
	/**
	 * Heavy fixture (density 10) in the WALL category; the arguments are density, elasticity,
	 * friction, sensor flag, category, mask and group index 0, so the category and mask test alone
	 * decides collisions.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10.0f, 0.4f, 0.3f, false, WALL, MASK, (short) 0);
	public static final FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(2.0f, 0.4f, 0.3f, false, OBJECT, MASK, (short) 0);
	/**
	 * Fixture for the fragments made in addExplodeObject: density 1, elasticity 0.4, friction 0.5,
	 * not a sensor; it sets no category or mask, so Box2D's default filter applies.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1.0f, 0.4f, 0.5f, false);

	// HUD
	private HUD hud;
	private Text mNumberFrontText;
	private Text mNumberText;
	private Text mptsFrontText;
	private Text mptsText;
	private Text mScoreFinalText;
	private Text mBestText;
	private Sprite exitMenu;
	private Sprite restartMenu;
	private Sprite boardMenu;
	private Sprite mScoreF;
	private Sprite mScoreE;
	private Sprite mScoreD;
	private Sprite mScoreC;
	private Sprite mScoreB;
	private Sprite mScoreA;
	private Sprite mScoreS;
	private Sprite mScoreSS;
	private Sprite mScoreSSS;
	private int mBestScore;
	private Sprite mPowerBack;

	/**
	 * Power bar; the subclass built in createPowerBar copies mProgress into it every frame.
	 */
	private ProgressBarRec mPowerBar;
	/**
	 * Power value, stepped by 10 in the per-frame handler between 1 and 341 and read as a
	 * percentage with round(mProgress / 340 * 10000) / 100; for example 171 gives round(5029.4) =
	 * 5029, and 5029 / 100 = 50 in integer division.
	 */
	private float mProgress;
	private int mCount;
	/**
	 * Number of the current planet, shown in the HUD as "n / 12"; it starts at 1 and MovePlanet
	 * caps it at 12.
	 */
	private int mCountNumber;
	/**
	 * mProgressFull and mProgressZero are opposite direction flags: zero means mProgress is
	 * climbing, full means it is falling; the per-frame handler swaps them above 340 and at or
	 * below 1.
	 */
	private boolean mProgressFull;
	private boolean mProgressZero;
	/**
	 * Time in milliseconds of the last power step; a climbing step needs at least 1 ms since it
	 * and a falling step at least 5 ms, because the long difference is compared against 0.00005
	 * and 5.
	 */
	private long mShowCoolDown;
	private float mFirstLauncherInterval;

	// Planets
	private board mPlanet1;
	private board mPlanet2;
	private board mPlanet3;
	private board mPlanet4;
	private board mPlanet5;
	private board mPlanet6;
	private board mPlanet7;
	private board mPlanet8;
	private board mPlanet9;
	private board mPlanet10;
	private board mPlanet11;
	private board mPlanet12;
	/**
	 * Planets in stacking order, index 0 to 11 for mPlanet1 to mPlanet12; onSceneTouchEvent and
	 * MovePlanet rely on these indices and on the heights set in createScene.
	 */
	private ArrayList<board> mPlanetsArrayList;
	/**
	 * Marker scaled over the active planet so that its height is the frozen percentage of the
	 * planet's height.
	 */
	private Sprite mLiehenSprite;
	/**
	 * Pointer that drops onto the active planet at each shot and goes back to (240, 1050) half a
	 * second after landing.
	 */
	private Sprite mHand;
	/**
	 * Flash shown for half a second when the frozen percentage is 90 or more.
	 */
	private Sprite mEffectsprite;

	// Other Variable
	public FixedStepPhysicsWorld mPhysicsWorld;
	private ContactListener mContactListener;
	private Entity firstlayer;
	private Entity lastlayer;
	/**
	 * Points total; each shot adds its frozen percentage (0 to 100), so twelve planets give at
	 * most 1200, the top of the SSS grade band.
	 */
	private int mScoreForPTS;
	/**
	 * Ratio of the frozen percentage to the record marker's percentage, set by checkRecord; below
	 * 1 the round ends in MovePlanet.
	 */
	private float mScoreTag;
	/**
	 * Makes GameOver act once per round and stops hideMenu from closing the board after the round
	 * has ended.
	 */
	private boolean isGameover;
	/**
	 * While canClick is false the per-frame handler leaves mProgress frozen, so every timer
	 * started by one touch reads the same value; reclick lets a press start a shot only when true.
	 * A press clears both, and the end of the planet move in MovePlanet sets both again.
	 */
	private boolean canClick;
	private boolean canPlay;
	private boolean reclick;
	/**
	 * True while the score board is shown; onBackKeyPressed uses it to toggle the board.
	 */
	private boolean ismenushowed;
	private boolean soundPlayed;
	/**
	 * Camera center recorded when the scene is built, restored by exitGameScene before the menu
	 * scene is created.
	 */
	private float camcenterX;
	private float camcenterY;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================
	@Override
	public SceneManager.SceneType getSceneType() {

		return null;
	}

	@Override
	public void disposeScene() {
		// The physics world is removed from both the engine and the scene before it is disposed,
		// so no update handler goes on stepping it.
		if (mPhysicsWorld != null) {
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}
		// The scene's timers run on the engine; they are dropped so none reaches the disposed scene.
		resourcesManager.engine.clearUpdateHandlers();
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();
		dispose();
		System.gc();

	}

	@Override
	public void onBackKeyPressed() {
		// The back key toggles the score board while canPlay is set; the grade sprites are
		// refreshed from the current points before the board opens.
		if (canPlay) {
			if (ismenushowed) {
				hideMenu();
			} else {
				printFinalToScoreBoard(mScoreForPTS);
				showMenu();
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	private void exitGameScene() {
		// Saves preferences, moves the HUD off screen because the camera still holds it, and puts
		// the camera back to no chase target and the center recorded in createScene before the
		// SceneManager builds the menu.
		ResourcesManager.getInstance().activity.savePreferences();
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(this.camcenterX, this.camcenterY);
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Resets the per-round state; createScene calls it first. mBestScore is read again from
	 * GameData in createHUD, and mProgress starts at 1 in the climbing state.
	 */
	private void init() {

		this.ismenushowed = false;
		this.mScoreForPTS = 0;
		this.isGameover = false;
		this.mCount = 0;
		this.mCountNumber = 1;
		this.mBestScore = 0;
		this.canClick = true;
		this.canPlay = true;
		this.soundPlayed = false;
		this.mProgress = 1f;
		this.mProgressFull = false;
		this.mProgressZero = true;
		this.mFirstLauncherInterval = 0.5f;
		this.mScoreTag = 0f;
		this.reclick = true;
	}

	/**
	 * Builds the HUD that the camera draws above the scene: points and planet counters, plus a
	 * score board holding exit and restart buttons, final and best score texts and nine grade
	 * sprites stacked on one spot. The board starts below the bottom edge at (w/2, -h/2); showMenu
	 * and hideMenu slide it. The buttons' touch areas are registered on the HUD, so the HUD
	 * handles them and this scene's onAreaTouched does not.
	 */
	private void createHUD() {
		hud = new HUD();

		// CREATE SCORE TEXT
		mptsFrontText = new Text(-1000, -1000, ResourcesManager.getInstance().font,
				"0", "XXXXXXXXXXXX".length(), vbom);
		mptsFrontText.setPosition(400, 500);
		mptsFrontText.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(mptsFrontText);

		mptsText = new Text(-1000, -1000, ResourcesManager.getInstance().font, "PTS",
				vbom);
		mptsText.setPosition(450, 500);
		hud.attachChild(mptsText);

		// NUMBER
		mNumberFrontText = new Text(-1000, -1000, ResourcesManager.getInstance().font,
				"0", "XXXXXXXXXXXX".length(), vbom);
		mNumberFrontText.setPosition(420, 450);
		hud.attachChild(mNumberFrontText);

		mNumberText = new Text(-1000, -1000, ResourcesManager.getInstance().font,
				" / 12", vbom);
		mNumberText.setPosition(450, 450);
		mNumberText.setHorizontalAlign(HorizontalAlign.LEFT);
		hud.attachChild(mNumberText);

		// CREATE MENU
		boardMenu = new Sprite(0, 0,
				ResourcesManager.getInstance().mBoardMenuRegion, vbom);
		boardMenu.setPosition(boardMenu.getWidth() * 0.5f, -boardMenu.getHeight()
				* 0.5f);
		hud.attachChild(boardMenu);

		// Exit button: a press enlarges it and stores a new best through setBest; the release
		// closes the board and leaves for the menu scene.
		exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
					setBest();
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					hideMenu();
					exitGameScene();
				}
				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.3f, boardMenu.getHeight()
				* 0.3f);
		hud.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		// Restart button: the same press handling, and the release reloads the game scene through
		// resetGame.
		restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
					setBest();
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					resetGame();
				}
				return true;
			}
		};
		restartMenu
				.setPosition(boardMenu.getWidth() * 0.75f - 30, boardMenu.getHeight()
						* 0.3f);
		hud.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		mScoreFinalText = new Text(-1000, -1000,
				ResourcesManager.getInstance().font1, "", "XXXXXXXXXXXX".length(),
				vbom);
		mScoreFinalText.setPosition(boardMenu.getWidth() * 0.25f,
				boardMenu.getHeight() * 0.5f);
		mScoreFinalText.setHorizontalAlign(HorizontalAlign.CENTER);
		boardMenu.attachChild(mScoreFinalText);

		// Best score read from GameData; the per-frame handler shows the larger of it and the
		// current points in mBestText.
		mBestScore = GameData.getInstance().getmBest();
		mBestText = new Text(-1000, -1000, ResourcesManager.getInstance().font1, "0",
				"XXXXXXXXXXXX".length(), vbom);
		mBestText.setPosition(boardMenu.getWidth() * 0.5f, boardMenu.getHeight()
				* 0.5f);
		mBestText.setHorizontalAlign(HorizontalAlign.CENTER);
		boardMenu.attachChild(mBestText);

		// Grade sprites F to SSS share this spot and start hidden; printFinalToScoreBoard shows at
		// most one of them.
		mScoreF = new Sprite(0, 0, this.resourcesManager.mScoreFRegion, vbom);
		mScoreF.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreF.setVisible(false);
		boardMenu.attachChild(mScoreF);

		mScoreE = new Sprite(0, 0, this.resourcesManager.mScoreERegion, vbom);
		mScoreE.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreE.setVisible(false);
		boardMenu.attachChild(mScoreE);

		mScoreD = new Sprite(0, 0, this.resourcesManager.mScoreDRegion, vbom);
		mScoreD.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreD.setVisible(false);
		boardMenu.attachChild(mScoreD);

		mScoreC = new Sprite(0, 0, this.resourcesManager.mScoreCRegion, vbom);
		mScoreC.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreC.setVisible(false);
		boardMenu.attachChild(mScoreC);

		mScoreB = new Sprite(0, 0, this.resourcesManager.mScoreBRegion, vbom);
		mScoreB.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreB.setVisible(false);
		boardMenu.attachChild(mScoreB);

		mScoreA = new Sprite(0, 0, this.resourcesManager.mScoreARegion, vbom);
		mScoreA.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreA.setVisible(false);
		boardMenu.attachChild(mScoreA);

		mScoreS = new Sprite(0, 0, this.resourcesManager.mScoreSRegion, vbom);
		mScoreS.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreS.setVisible(false);
		boardMenu.attachChild(mScoreS);

		mScoreSS = new Sprite(0, 0, this.resourcesManager.mScoreSSRegion, vbom);
		mScoreSS.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreSS.setVisible(false);
		boardMenu.attachChild(mScoreSS);

		mScoreSSS = new Sprite(0, 0, this.resourcesManager.mScoreSSSRegion, vbom);
		mScoreSSS.setPosition(boardMenu.getWidth() * 0.5f - 150, boardMenu.getHeight()
				* 0.5f);
		mScoreSSS.setVisible(false);
		boardMenu.attachChild(mScoreSSS);

		// Hands the HUD to the camera, which draws it over the scene.
		resourcesManager.camera.setHUD(hud);
	}

	/**
	 * Builds the round in a fixed order: state reset, layer entities, saved camera center,
	 * background, fragment pools, physics world, TMX layers and objects, camera bounds, HUD,
	 * planets, power bar, listeners and the per-frame handler. The physics world and pools exist
	 * before the TMX objects are passed to Entities.addEntity with this scene.
	 */
	@Override
	public void createScene() {
		// ===========CREATE BACKGROUND=============================
		this.init();
		this.firstlayer = new Entity();
		this.attachChild(firstlayer);
		this.lastlayer = new Entity();
		this.attachChild(lastlayer);
		this.camcenterX = this.resourcesManager.camera.getCenterX();
		this.camcenterY = this.resourcesManager.camera.getCenterY();
		this.mPlanetsArrayList = new ArrayList<board>();
		createBackground();
		// The power steps in the per-frame handler are timed from this moment.
		this.mShowCoolDown = System.currentTimeMillis();

		// POOL
		G1Pool = new SpritePool(ResourcesManager.getInstance().mG1Region,
				ResourcesManager.getInstance().activity, this);
		G2Pool = new SpritePool(ResourcesManager.getInstance().mG2Region,
				ResourcesManager.getInstance().activity, this);
		G3Pool = new SpritePool(ResourcesManager.getInstance().mG3Region,
				ResourcesManager.getInstance().activity, this);
		G4Pool = new SpritePool(ResourcesManager.getInstance().mG4Region,
				ResourcesManager.getInstance().activity, this);
		G5Pool = new SpritePool(ResourcesManager.getInstance().mG5Region,
				ResourcesManager.getInstance().activity, this);
		G6Pool = new SpritePool(ResourcesManager.getInstance().mG6Region,
				ResourcesManager.getInstance().activity, this);
		G7Pool = new SpritePool(ResourcesManager.getInstance().mG7Region,
				ResourcesManager.getInstance().activity, this);

		// Fixed 60 steps per second, gravity of -19.6133 on y (twice standard gravity), no body
		// sleeping, 8 velocity and 3 position iterations.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0,
				-19.6133f), false, 8, 3);

		float mapWidth = 0;
		float mapHeight = 0;

		mChapter = 1;
		mLevel = 1;
		try {
			final TMXLoader tmxLoader = new TMXLoader(activity.getAssets(),
					engine.getTextureManager(), vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter
					+ "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException tmxle) {
		}

		// The first layer's size becomes the map size passed to every entity; each layer is moved
		// from the map onto the scene with z-index 8.
		for (TMXLayer layer : mTMXTiledMap.getTMXLayers()) {
			if (mapHeight == 0 && mapWidth == 0) {
				mapWidth = layer.getWidth();
				mapHeight = layer.getHeight();
			}
			layer.detachSelf();
			this.attachChild(layer);

			layer.setZIndex(8);
		}

		for (TMXObjectGroup group : mTMXTiledMap.getTMXObjectGroups()) {
			for (TMXObject object : group.getTMXObjects()) {
				// An object's type is the value of its group's first property unless the object
				// has its own "type" property, which wins; all object properties reach
				// Entities.addEntity as a name-to-value map, where a repeated name keeps its last
				// value.
				String type = "";

				if (group.getTMXObjectGroupProperties().size() > 0) {
					type = group.getTMXObjectGroupProperties().get(0)
							.getValue();
				}

				HashMap<String, String> list = new HashMap<String, String>();
				int groupsize = object.getTMXObjectProperties().size();
				for (int i = 0; i < groupsize; i++) {
					list.put(object.getTMXObjectProperties().get(i)
							.getName(),
							object.getTMXObjectProperties().get(i)
									.getValue());
				}

				if (list.containsKey("type")) {
					type = list.get("type");
				}

				Entities.addEntity(
						ResourcesManager.getInstance().activity, this,
						object.getX(), object.getY(), object.getWidth(), object.getHeight(), type, mapWidth,
						mapHeight, list);
			}
		}
		
		// The camera bounds are exactly one screen, so the camera cannot move beyond it.
		this.resourcesManager.camera
				.setBounds(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		this.resourcesManager.camera.setBoundsEnabled(true);
		createHUD();

		// Planets are stacked 1000 px apart from y 300 down to -5700, then from -7000 to -11000.
		// MovePlanet lifts all of them by 1000 px per shot, so planet i (i below 7) reaches 300
		// after i shots and planets 7 to 11 reach 0 after 7 to 11 shots; onSceneTouchEvent finds
		// the active planet by these exact heights.
		this.mPlanet1 = new board(0, 0,
				this.resourcesManager.mPlanetRegion, vbom);
		this.mPlanet1.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, 300);
		// getLastChild() returns whatever entity was attached to the scene last at this point (a
		// TMX layer, one attached by Entities.addEntity, or else lastlayer); the planets and
		// sprites below are attached to that entity, and since they add no scene children they all
		// share that parent.
		this.getLastChild().attachChild(mPlanet1);
		mPlanetsArrayList.add(mPlanet1);

		this.mPlanet2 = new board(0, 0,
				this.resourcesManager.mPlanet1Region, vbom);
		this.mPlanet2.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -700);
		this.getLastChild().attachChild(mPlanet2);
		mPlanetsArrayList.add(mPlanet2);

		this.mPlanet3 = new board(0, 0,
				this.resourcesManager.mPlanet2Region, vbom);
		this.mPlanet3.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -1700);
		this.getLastChild().attachChild(mPlanet3);
		mPlanetsArrayList.add(mPlanet3);

		this.mPlanet4 = new board(0, 0,
				this.resourcesManager.mPlanet3Region, vbom);
		this.mPlanet4.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -2700);
		this.getLastChild().attachChild(mPlanet4);
		mPlanetsArrayList.add(mPlanet4);
		
		this.mPlanet5 = new board(0, 0,
				this.resourcesManager.mPlanet4Region, vbom);
		this.mPlanet5.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -3700);
		this.getLastChild().attachChild(mPlanet5);
		mPlanetsArrayList.add(mPlanet5);

		this.mPlanet6 = new board(0, 0,
				this.resourcesManager.mPlanet5Region, vbom);
		this.mPlanet6.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -4700);
		this.getLastChild().attachChild(mPlanet6);
		mPlanetsArrayList.add(mPlanet6);

		this.mPlanet7 = new board(0, 0,
				this.resourcesManager.mPlanet6Region, vbom);
		this.mPlanet7.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -5700);
		this.getLastChild().attachChild(mPlanet7);
		mPlanetsArrayList.add(mPlanet7);
		
		this.mPlanet8 = new board(0, 0,
				this.resourcesManager.mPlanet7Region, vbom);
		this.mPlanet8.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -7000);
		this.getLastChild().attachChild(mPlanet8);
		mPlanetsArrayList.add(mPlanet8);
		
		this.mPlanet9 = new board(0, 0,
				this.resourcesManager.mPlanet8Region, vbom);
		this.mPlanet9.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -8000);
		this.getLastChild().attachChild(mPlanet9);
		mPlanetsArrayList.add(mPlanet9);

		this.mPlanet10 = new board(0, 0,
				this.resourcesManager.mPlanet9Region, vbom);
		this.mPlanet10.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -9000);
		this.getLastChild().attachChild(mPlanet10);
		mPlanetsArrayList.add(mPlanet10);
		
		this.mPlanet11 = new board(0, 0,
				this.resourcesManager.mPlanet10Region, vbom);
		this.mPlanet11.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -10000);
		this.getLastChild().attachChild(mPlanet11);
		mPlanetsArrayList.add(mPlanet11);
		
		this.mPlanet12 = new board(0, 0,
				this.resourcesManager.mPlanet11Region, vbom);
		this.mPlanet12.setPosition(ResourcesManager.CAMERA_WIDTH * 0.5f, -11000);
		this.getLastChild().attachChild(mPlanet12);
		mPlanetsArrayList.add(mPlanet12);

		mLiehenSprite = new Sprite(0, 0,
				this.resourcesManager.mLiehenRegion, vbom);
		mLiehenSprite.setVisible(false);
		this.getLastChild().attachChild(mLiehenSprite);

		mEffectsprite = new Sprite(0, 0,
				this.resourcesManager.mEffectRegion, vbom);
		mEffectsprite.setVisible(false);
		mEffectsprite.setScale(0.8f);
		this.getLastChild().attachChild(mEffectsprite);

		mHand = new Sprite(0, 0, this.resourcesManager.mHandRegion, vbom);
		// Pointer rest position; the half-second timer after each landing puts it back here.
		mHand.setPosition(240, 1050);
		this.getLastChild().attachChild(mHand);

		createPowerBar();

		this.setOnSceneTouchListener(this);
		this.setOnAreaTouchListener(this);
		// The physics world steps as a scene update handler, so it pauses with the scene when
		// showMenu sets ignoreUpdate.
		this.registerUpdateHandler(this.mPhysicsWorld);
		if (this.resourcesManager.activity.DEBUG) {
			DebugRenderer debugdraw = new DebugRenderer(this.mPhysicsWorld,
					vbom);
			this.attachChild(debugdraw);
		}

		this.mContactListener = new WorldContact(
				this.resourcesManager.activity);
		// Box2D contacts in this world are reported to WorldContact.
		this.mPhysicsWorld.setContactListener(this.mContactListener);

		// Per-frame handler: feeds the camera center to the parallax background, refreshes the HUD
		// numbers and moves mProgress. While climbing it adds 10 whenever at least 1 ms has passed
		// since the last step, so from 1 it reaches 341 after 34 steps and flips to falling; while
		// falling it subtracts 10 at most once per 5 ms until it is 1 or lower, then flips back.
		// Both steps stop while canClick is false.
		this.registerUpdateHandler(new IUpdateHandler() {
			public void reset() {
			}

			public void onUpdate(float pSecondsElapsed) {
				mBackground.setParallaxValue(
						resourcesManager.camera.getCenterX(),
						resourcesManager.camera.getCenterY());

				// The best text shows whichever is larger, the current points or the stored best.
				if (mScoreForPTS >= mBestScore) {
					mBestText.setText("" + mScoreForPTS);
				} else if (mScoreForPTS < mBestScore) {
					mBestText.setText("" + mBestScore);
				}

				mNumberFrontText.setText("" + mCountNumber);

				mptsFrontText.setText("" + mScoreForPTS);

				if (mProgressZero == true
						&& System.currentTimeMillis() - mShowCoolDown >= 0.00005
						&& mCount == 0 && canClick == true) {
					mShowCoolDown = System.currentTimeMillis();
					mProgress = mProgress + 10f;
				}

				// The flip to falling happens in the same frame as the step that passes 340, so
				// the peak is 341; the falling step in that frame sees 0 ms elapsed and waits.
				if (mProgress > 340f && !mProgressFull && mProgressZero) {
					mProgressFull = true;
					mProgressZero = false;
				}

				// This check runs before the falling step, so the step that lands on 1 is flipped
				// back one frame later and mProgress never drops below 1.
				if (mProgress <= 1f && mProgressFull && !mProgressZero) {
					mProgressFull = false;
					mProgressZero = true;
				}

				if (mProgressFull == true
						&& System.currentTimeMillis() - mShowCoolDown >= 5
						&& mCount == 0 && canClick == true) {
					mShowCoolDown = System.currentTimeMillis();
					mProgress = mProgress - 10f;
				}

			}
		});
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	GenericPool<Text> mPopupTextPool = new GenericPool<Text>() {
		// Each pooled popup is a 20-character text created off screen; it animates itself and goes
		// back to this pool once it has faded.
		@Override
		protected Text onAllocatePoolItem() {
			Text thisText = new Text(1000f, -1000f,
					resourcesManager.font, "", 20, vbom) {
				Text thisText = this; // self-reference to use in Recycle code

				// Every time a popup is attached it starts again fully opaque at 1.5 times scale
				// with a random tilt of up to 15 degrees either way.
				@Override
				public void onAttached() {
					setVisible(true);
					setAlpha(1f);
					setScale(1.5f);
					setRotation(MathUtils.random(-15f, 15f));
				}

				// Each second the popup loses 1 of alpha and 1 of scale, and its tilt shrinks by
				// the same fraction of itself; from alpha 1 it passes 0.1 after about 0.9 s,
				// ending near 0.6 scale.
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) {
					super.onManagedUpdate(pSecondsElapsed);

					setAlpha(getAlpha() - (pSecondsElapsed / 1f));
					setScale(getScaleX() - pSecondsElapsed);
					setRotation(getRotation() - getRotation()
							* pSecondsElapsed * 1f);

					if ((getAlpha() <= 0.1f)) {
						setVisible(false);

						// Detaching and recycling are posted to the update thread instead of done
						// here, because this code runs inside the parent's loop over its children.
						engine.runOnUpdateThread(new Runnable() {
							public void run() {
								thisText.detachSelf();
								mPopupTextPool.recyclePoolItem(thisText);
							}
						});

					}
				}
			};

			return thisText;
		}
	};

	private SpritePool G5Pool;
	private SpritePool G4Pool;
	private SpritePool G3Pool;
	private SpritePool G2Pool;
	private SpritePool G1Pool;
	private SpritePool G6Pool;
	private SpritePool G7Pool;

	
	/**
	 * Returning false leaves area touches unconsumed; the menu buttons are handled on the HUD.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * A press starts one shot only if reclick is set: it clears reclick and canClick at once,
	 * which freezes mProgress, and looks for the planet at rest height (y 300 for indices 0 to 6,
	 * y 0 for 7 to 11). Every index takes exactly one of the two branches below. Only the end of
	 * MovePlanet's planet animation sets the flags again. Every touch returns true, whether or not
	 * a shot starts.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			if (reclick) {
				reclick = false;
				canClick = false;
				for (int i = 0; i < mPlanetsArrayList.size(); i++) {
					final int planetIndex = i;
					// Exact float comparison works because all heights are whole numbers and each
					// MovePlanet move ends exactly 1000 px higher; while the planets are moving,
					// none of them matches.
					if (((mPlanetsArrayList.get(planetIndex).getY() == 300) && (planetIndex < 7))
							|| ((mPlanetsArrayList.get(planetIndex).getY() == 0) && (planetIndex >= 7))) {
						// Indices 8 and 10 put the pointer and the marker 80 px lower than the
						// other indices do.
						if (planetIndex == 8 || planetIndex == 10) {
							mHand.clearEntityModifiers();
							// The pointer drops over 0.5 s with a bounce ease to 100 px below the
							// spot where its bottom edge would rest on the planet's top edge.
							mHand.registerEntityModifier(new MoveModifier(
									0.5f, mHand.getX(), mHand.getY(),
									mHand.getX(), mPlanetsArrayList.get(
											planetIndex).getY()
											+ (mPlanetsArrayList.get(planetIndex)
													.getHeight() * 0.5f)
											+ (mHand.getHeight() * 0.5f)
											- 100, new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											SFXManager
													.playClick(1f, 1f);
											// Frozen percentage as an integer from 0 to 100;
											// mProgress 341 gives 10029 / 100 = 100, and mProgress
											// 1 gives 29 / 100 = 0.
											final int percentvalue = (Math
													.round((mProgress / 340f) * 10000)) / 100;
											// Scale that makes the marker's height percentvalue
											// percent of the planet's; for example a 300 px planet
											// at 40 percent with a 60 px marker gives 300 × 40 /
											// 60 / 100 = 2, a 120 px marker.
											float lieheneffectvalue = ((mPlanetsArrayList
													.get(planetIndex)
													.getHeight()
													* percentvalue / mLiehenSprite
													.getHeight()) / 100f);
											mLiehenSprite
													.setScale(lieheneffectvalue);
											// Centered horizontally; planet top minus half the
											// scaled marker height puts the marker's top edge on
											// the planet's top edge, and the extra 80 lowers it
											// from there.
											mLiehenSprite
													.setPosition(
															ResourcesManager.CAMERA_WIDTH * 0.5f,
															mPlanetsArrayList
																	.get(planetIndex)
																	.getY()
																	+ (mPlanetsArrayList
																			.get(planetIndex)
																			.getHeight() * 0.5f)
																	- mLiehenSprite
																			.getHeight()
																	* lieheneffectvalue
																	* 0.5f
																	- 80);
											mLiehenSprite.setVisible(true);
											final float planetheight = mPlanetsArrayList
													.get(planetIndex)
													.getHeight();
											// At 90 percent or more the flash shows; the
											// half-second timer hides it again.
											if (((Math
													.round((mProgress / 340f) * 10000)) / 100) >= 90) {
												mEffectsprite
														.setVisible(true);
											}
											mEffectsprite
													.setPosition(
															240,
															(mPlanetsArrayList
																	.get(planetIndex)
																	.getY() + planetheight * 0.5f) - 20);
											// Shot sequence on engine timers, each counted from
											// the pointer's landing and each unregistering itself:
											// 0.5 s hides the flash and returns the pointer, 2 s
											// shows the percentage and adds it as points, 3.5 s
											// hides the marker and planet and blows the planet
											// apart, 4.5 s calls MovePlanet and resets mProgress
											// to 1. They run on the engine, so pausing the scene
											// does not stop them.
											ResourcesManager
													.getInstance().engine
													.registerUpdateHandler(new TimerHandler(
															0.5f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		final TimerHandler pTimerHandler) {
																	mEffectsprite
																			.setVisible(false);
																	mHand.setPosition(
																			240,
																			1050);
																	resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
																}

															}));
											
											ResourcesManager
											.getInstance().engine
											.registerUpdateHandler(new TimerHandler(
													2f,
													new ITimerCallback() {

														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															addScoreToScoreCard(240, 400,
																	(Math
																			.round((mProgress / 340f) * 10000)) / 100);
															addPTSToScoreCard(
																	240,
																	350,
																	(Math
																			.round((mProgress / 340f) * 10000)) / 100);
															ResourcesManager
																	.getInstance().engine
																	.unregisterUpdateHandler(pTimerHandler); 
														}

													}));
											
											
											
											ResourcesManager
													.getInstance().engine
													.registerUpdateHandler(new TimerHandler(
															3.5f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		final TimerHandler pTimerHandler) {
																	mLiehenSprite
																			.setVisible(false);
																	mPlanetsArrayList
																			.get(planetIndex)
																			.setVisible(
																					false);
																	// Fragments spawn around the planet's center, and
																	// launchBomb then pushes every body away from that
																	// point.
																	addExplodeObject(
																			mPlanetsArrayList
																					.get(planetIndex)
																					.getX(),
																			mPlanetsArrayList
																					.get(planetIndex)
																					.getY());
																	launchBomb(
																			mPlanetsArrayList.get(planetIndex).getX(),
																			mPlanetsArrayList.get(planetIndex).getY(),
																			2f,
																			2f);
																	SFXManager
																			.playEx(1f,
																					1f);
																	resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
																}

															}));
											// The last step is scheduled only while canClick is
											// still false, as it stays from the touch until
											// MovePlanet's animation finishes.
											if (!canClick) {
												ResourcesManager
														.getInstance().engine
														.registerUpdateHandler(new TimerHandler(
																4.5f,
																new ITimerCallback() {

																	@Override
																	public void onTimePassed(
																			final TimerHandler pTimerHandler) {
																		
																		MovePlanet();
																		mProgress = 1f;
																		ResourcesManager
																				.getInstance().engine
																				.unregisterUpdateHandler(pTimerHandler);
																	}

																}));
											}
										}
									}, EaseBounceIn.getInstance()));
						}

						// Indices 0 to 7, 9 and 11: the pointer stops 20 px below the resting spot
						// and the marker has no extra offset; the timer chain matches the branch
						// above.
						if (planetIndex <= 7 || planetIndex == 9
								|| planetIndex == 11) {
							mHand.clearEntityModifiers();
							mHand.registerEntityModifier(new MoveModifier(
									0.5f, mHand.getX(), mHand.getY(),
									mHand.getX(), mPlanetsArrayList.get(
											planetIndex).getY()
											+ (mPlanetsArrayList.get(planetIndex)
													.getHeight() * 0.5f)
											+ (mHand.getHeight() * 0.5f) - 20,
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> pModifier,
												IEntity pItem) {

										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> pModifier,
												IEntity pItem) {
											SFXManager
													.playClick(1f, 1f);
											final int percentvalue = (Math
													.round((mProgress / 340f) * 10000)) / 100;
											float lieheneffectvalue = ((mPlanetsArrayList
													.get(planetIndex)
													.getHeight()
													* percentvalue / mLiehenSprite
													.getHeight()) / 100f);
											mLiehenSprite
													.setScale(lieheneffectvalue);
											// With no 80 px offset the marker's top edge meets the
											// planet's top edge.
											mLiehenSprite
													.setPosition(
															ResourcesManager.CAMERA_WIDTH * 0.5f,
															mPlanetsArrayList
																	.get(planetIndex)
																	.getY()
																	+ (mPlanetsArrayList
																			.get(planetIndex)
																			.getHeight() * 0.5f)
																	- mLiehenSprite
																			.getHeight()
																	* lieheneffectvalue
																	* 0.5f);

											float planetheight = mPlanetsArrayList
													.get(planetIndex)
													.getHeight();
											if (((Math
													.round((mProgress / 340f) * 10000)) / 100) >= 90) {
												mEffectsprite
														.setVisible(true);
											}
											mEffectsprite
													.setPosition(
															240,
															(mPlanetsArrayList
																	.get(planetIndex)
																	.getY() + planetheight * 0.5f) - 20);
											mLiehenSprite.setVisible(true);

											ResourcesManager
													.getInstance().engine
													.registerUpdateHandler(new TimerHandler(
															0.5f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		final TimerHandler pTimerHandler) {
																	mEffectsprite
																			.setVisible(false);
																	mHand.setPosition(
																			240,
																			1050);
																	resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
																}

															}));
											
											ResourcesManager
											.getInstance().engine
											.registerUpdateHandler(new TimerHandler(
													2f,
													new ITimerCallback() {

														@Override
														public void onTimePassed(
																final TimerHandler pTimerHandler) {
															addScoreToScoreCard(240, 400,
																	(Math
																			.round((mProgress / 340f) * 10000)) / 100);
															addPTSToScoreCard(
																	240,
																	350,
																	(Math
																			.round((mProgress / 340f) * 10000)) / 100);
															ResourcesManager
																	.getInstance().engine
																	.unregisterUpdateHandler(pTimerHandler); 
														}

													}));
											
											ResourcesManager
													.getInstance().engine
													.registerUpdateHandler(new TimerHandler(
															3.5f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		final TimerHandler pTimerHandler) {
																	mLiehenSprite
																			.setVisible(false);
																	mPlanetsArrayList
																			.get(planetIndex)
																			.setVisible(
																					false);
																	SFXManager
																	.playEx(1f,
																			1f);
																	addExplodeObject(
																			mPlanetsArrayList
																					.get(planetIndex)
																					.getX(),
																			mPlanetsArrayList
																					.get(planetIndex)
																					.getY());
																	launchBomb(
																			mPlanetsArrayList.get(planetIndex).getX(),
																			mPlanetsArrayList.get(planetIndex).getY(),
																			2f,
																			2f);
																	resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
																}

															}));
											if (!canClick) {
												ResourcesManager
														.getInstance().engine
														.registerUpdateHandler(new TimerHandler(
																4.5f,
																new ITimerCallback() {

																	@Override
																	public void onTimePassed(
																			final TimerHandler pTimerHandler) {
																		
																		MovePlanet();
																		mProgress = 1f;
																		ResourcesManager
																				.getInstance().engine
																				.unregisterUpdateHandler(pTimerHandler);
																	}

																}));
											}
										}
									}, EaseBounceIn.getInstance()));
						}

					}
				}
			}
		}
		return true;
	}

	private void createBackground() {
		// Background with one parallax sprite; the per-frame handler feeds it the camera center.
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(0, 0,
				new Sprite(240, 400,
						resourcesManager.mGameBackgroundRegion, vbom), false,
				false, true));
		this.setBackground(mBackground);
	}

	public void GameOver() {
		// Acts once per round: opens the board, saves preferences, then shows an interstitial 0.8
		// s later when MathUtils.random(0, 15) is below 3, otherwise a banner at once. hideMenu
		// refuses to close the board from then on.
		if (!isGameover) {
			isGameover = true;
			showMenu();
			resourcesManager.activity.savePreferences();
			if (MathUtils.random(0, 15) < 3) {

				resourcesManager.engine
						.registerUpdateHandler(new TimerHandler(0.8f,
								new ITimerCallback() {
									@Override
									public void onTimePassed(
											final TimerHandler pTimerHandler) {
										ResourcesManager.getInstance().activity
												.showInterstitialAds();
										resourcesManager.engine
												.unregisterUpdateHandler(pTimerHandler);
									}
								}));
			} else {
				ResourcesManager.getInstance().activity.showBannerAds();
			}
		}
	}

	public void resetGame() {
		// Saves preferences, hides the banner and asks the SceneManager to load a fresh game
		// scene.
		resourcesManager.activity.savePreferences();
		ResourcesManager.getInstance().activity.hideBannerAds();
		SceneManager.getInstance().loadGameScene(engine);
	}

	private void showMenu() {
		// Slides the board from just above the top edge (center at CAMERA_HEIGHT + h/2) down to y
		// 400 over 1 s with a bounce. setIgnoreUpdate(true) pauses the scene's updates, including
		// physics, the per-frame handler and planet and pointer movement, while the board lives on
		// the HUD and keeps moving.
		SFXManager.playScore(1f, 1f);
		ismenushowed = true;
		setIgnoreUpdate(true);
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1f, 240,
				boardMenu.getHeight() * 0.5f + ResourcesManager.CAMERA_HEIGHT, 240, 400, EaseBounceOut
						.getInstance()));
	}

	private void hideMenu() {
		// After GameOver this does nothing, so the final board stays; otherwise it hides the
		// banner, resumes scene updates and slides the board back above the top edge.
		if (!isGameover) {
			ResourcesManager.getInstance().activity.hideBannerAds();
			ismenushowed = false;
			setIgnoreUpdate(false);
			boardMenu.clearEntityModifiers();
			boardMenu.registerEntityModifier(new MoveModifier(1f, 240, 400,
					240, ResourcesManager.CAMERA_HEIGHT + boardMenu.getHeight() * 0.5f, EaseStrongOut
					.getInstance()));
		}
	}

	public int setBest() {

		// Raises the stored best to the current points when they are equal or higher and saves it
		// through GameData; returns the best either way.
		if (mBestScore <= mScoreForPTS) {
			mBestScore = mScoreForPTS;
			GameData.getInstance().setmBest(mBestScore);
		}
		return mBestScore;
	}

	public void addScoreToScoreCard(final float x, final float y,
			final int score) {
		// Shows the frozen percentage as a yellow popup on the HUD; the pooled text fades and
		// returns itself to the pool.
		final Text popup = mPopupTextPool.obtainPoolItem();
		popup.setColor(0.97f, 0.97f, 0.3f);
		popup.setText(score + "%");
		popup.setHorizontalAlign(HorizontalAlign.CENTER);
		popup.setPosition(x, y);
		hud.attachChild(popup);

	}

	public void addPTSToScoreCard(final float x, final float y, final int pts) {
		// Shows the points gained and adds them to mScoreForPTS; this is the only place in this
		// class where the points grow.
		final Text popup = mPopupTextPool.obtainPoolItem();
		popup.setColor(0.97f, 0.97f, 0.3f);

		popup.setText("PTS" + "\n" + "+" + pts);

		popup.setHorizontalAlign(HorizontalAlign.CENTER);
		popup.setPosition(x, y);
		hud.attachChild(popup);
		mScoreForPTS += pts;
	}
	
	public void addEndToScoreCard(final float x, final int y) {
		// "GameOver" popup that MovePlanet shows when the shot falls short of the record marker.
		final Text popup = mPopupTextPool.obtainPoolItem();
		popup.setColor(0.97f, 0.97f, 0.3f);

		popup.setText("GameOver");

		popup.setHorizontalAlign(HorizontalAlign.CENTER);
		popup.setPosition(x, y);
		hud.attachChild(popup);
	}

	public void addConToScoreCard(final float x, final int y) {
		// "Congratulations!" popup that MovePlanet shows when the last planet is cleared.
		final Text popup = mPopupTextPool.obtainPoolItem();
		popup.setColor(0.97f, 0.97f, 0.3f);

		popup.setText("Congratulations!");

		popup.setHorizontalAlign(HorizontalAlign.CENTER);
		popup.setPosition(x, y);
		hud.attachChild(popup);
	}

	private void createPowerBar() {
		// The bar's subclass pushes the raw mProgress (1 to 341) into itself before its own update
		// each frame, so it needs no other call. The backing sprite and the record marker sit
		// beside it; checkRecord measures the marker's height against the backing sprite.
		mPowerBar = new ProgressBarRec(camera, 440, 85, 20, 375, vbom) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				mPowerBar.setProgress(mProgress);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		mPowerBar.setProgressColor(0.92f, 0.2f, 0.07f, 1f);
		this.getLastChild().attachChild(mPowerBar);

		mPowerBack = new Sprite(0, 0,
				this.resourcesManager.mPowerBackRegion, vbom);
		mPowerBack.setPosition(450, 250);
		this.getLastChild().attachChild(mPowerBack);

		mRecordSprite = new Sprite(0, 0,
				this.resourcesManager.mRecordRegion, vbom);
		mRecordSprite.setPosition(430, 340);
		this.getLastChild().attachChild(mRecordSprite);

	}

	/**
	 * Breaks a point into seven dynamic circle bodies, one sprite from each of the seven pools,
	 * placed at small offsets (10 px across, up to 15 px up) around (cx, cy). All seven bodies
	 * share one user-data map whose type is "bodyobject". Each gets a one-second engine timer
	 * that, if its physics connector is found, unregisters it, destroys the body and recycles the
	 * sprite to its pool.
	 */
	private void addExplodeObject(float cx, float cy) {
		HashMap<String, String> list = new HashMap<String, String>();
		list.put("type", "bodyobject");

		final float dimension_x = 10, dimension_y = 15;
		final board face1 = this.G1Pool.ObtainSprite(
				(cx - dimension_x * 0.5f), (cy + dimension_y));
		// The circle body is sized from the sprite, and the connector copies the body's position
		// and rotation to the sprite on each physics step.
		final Body body1 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face1, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body1.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1,
				body1, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face1);

						// When no connector is found for the sprite, the body and sprite are left
						// as they are.
						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body1);
							G1Pool.recyclePoolItem(face1);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);
						}
					}
				}));

		final board face2 = this.G2Pool.ObtainSprite(
				(cx + 0.5f * dimension_x), (cy + dimension_y));
		final Body body2 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face2, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body2.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2,
				body2, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face2);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body2);
							G2Pool.recyclePoolItem(face2);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

		final board face3 = this.G3Pool.ObtainSprite(
				(cx - dimension_x * 0.5f), (cy));
		final Body body3 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face3, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body3.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3,
				body3, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face3);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body3);
							G3Pool.recyclePoolItem(face3);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

		final board face4 = this.G4Pool.ObtainSprite(
				(cx + 0.5f * dimension_x), (cy));
		final Body body4 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face4, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body4.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4,
				body4, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face4);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body4);
							G4Pool.recyclePoolItem(face4);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

		final board face5 = this.G5Pool.ObtainSprite(
				(cx - dimension_x * 0.5f), (cy + dimension_y));
		final Body body5 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face5, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body5.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5,
				body5, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face5);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body5);
							G5Pool.recyclePoolItem(face5);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

		final board face6 = this.G6Pool.ObtainSprite(
				(cx + 0.5f * dimension_x), (cy + dimension_y));
		final Body body6 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face6, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body6.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6,
				body6, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face6);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body6);
							G6Pool.recyclePoolItem(face6);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

		final board face7 = this.G7Pool.ObtainSprite(
				(cx + 0.5f * dimension_x), (cy + 0.5f * dimension_y));
		final Body body7 = PhysicsFactory.createCircleBody(this.mPhysicsWorld,
				face7, BodyDef.BodyType.DynamicBody, OBJECT_BODY_FIXTURE_DEF);
		body7.setUserData(list);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face7,
				body7, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						final PhysicsConnector facePhysicsConnector = mPhysicsWorld
								.getPhysicsConnectorManager()
								.findPhysicsConnectorByShape(face7);

						if (facePhysicsConnector != null) {
							mPhysicsWorld
									.unregisterPhysicsConnector(facePhysicsConnector);
							mPhysicsWorld.destroyBody(body7);
							G7Pool.recyclePoolItem(face7);
							ResourcesManager
									.getInstance().engine
									.unregisterUpdateHandler(pTimerHandler);

						}
					}
				}));

	}

	/**
	 * Euclidean distance between two points, in the units of its inputs (meters in launchBomb).
	 */
	private float getDistance(final Vector2 src, final Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x)
				+ (des.y - src.y) * (des.y - src.y));
	}

	

	/**
	 * Pushes every body in the physics world away from (x, y). Strength falls off linearly as
	 * (maxDistance - d) / maxDistance; with maxForce 2 and maxDistance 2, a body 0.5 m away gets
	 * 0.75 × 2 = 1.5 as impulse.
	 */
	private void launchBomb(final float x, final float y,
			final float maxForce, final float maxDistance) {
		final Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();
		float angle;

		boolean doSuction = true;
		while (allMyBodies.hasNext()) {
			Body b = allMyBodies.next();
			// Now let's get the position of all bodies.
			Vector2 b2TouchPosition = new Vector2(x / 32f, y / 32f);
			Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b
					.getPosition().y);
			if (doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				// Clamping to maxDistance - 0.01 keeps the strength at least 0.01 / maxDistance,
				// 0.005 for maxDistance 2, so it never turns negative.
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}
				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				angle = (float) Math.atan2(b2TouchPosition.y
						- b2BodyPosition.y, b2TouchPosition.x
						- b2BodyPosition.x);
				float sinA = (float) Math.sin(angle);
				float cosA = (float) Math.cos(angle);
				// atan2 gives the direction from the body to the blast point; dividing both parts
				// by -1 flips it, so the impulse points away from the blast and is applied at the
				// body's position.
				b.applyLinearImpulse(new Vector2(cosA * force / -1.0f, sinA
						* force / -1.0f), b.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance) {
					distance = (float) (maxDistance - 0.01);
				}
				float strength = (maxDistance - distance) / maxDistance;
				float force = strength * maxForce;
				angle = (float) Math.atan2(b2BodyPosition.y
						- b2TouchPosition.y, b2BodyPosition.x
						- b2TouchPosition.x);
				float sinA = (float) Math.sin(angle);
				float cosA = (float) Math.cos(angle);
				b.applyLinearImpulse(new Vector2(cosA * force / -1.0f, sinA
						* force), b.getPosition(), true);
			}
		}

	}

	/**
	 * Ends one shot: advances the planet counter, compares the result with the record marker
	 * through checkRecord, and ends the round either when mScoreTag is below 1 or with a win when
	 * it is at least 1 on planet 12 once that planet is hidden. All planets then rise 1000 px over
	 * 0.5 s whatever the outcome.
	 */
	private void MovePlanet() {
		mCountNumber++;
		// Planet 12 is the last; later calls keep the counter at 12.
		if (mCountNumber > 12)
			mCountNumber = 12;

		checkRecord();
		
		if (mScoreTag < 1f) {
			addEndToScoreCard(240, 400);
			printFinalToScoreBoard(mScoreForPTS);
			GameOver();
		}

		// Planet 12's 3.5 s timer has already hidden it by the time this 4.5 s step runs.
		if ((mScoreTag >= 1f)
				&& mCountNumber == 12
				&& !mPlanetsArrayList.get(11).isVisible()) {
			addConToScoreCard(240, 400);
			printFinalToScoreBoard(mScoreForPTS);
			GameOver();
		}

		for (int i = 0; i < mPlanetsArrayList.size(); i++) {
			mPlanetsArrayList.get(i).clearEntityModifiers();
			mPlanetsArrayList.get(i).registerEntityModifier(
					new MoveYModifier(0.5f, mPlanetsArrayList.get(i).getY(),
							mPlanetsArrayList.get(i).getY() + 1000,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier, IEntity pItem) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier, IEntity pItem) {
									// Every planet's listener runs this; the flags only need
									// setting once, so the later calls change nothing.
									if (!canClick) {
										canClick = true;
									}
									if (!reclick) {
										reclick = true;
									}
								}

							}));
		}

		// The record marker climbs 6 px per shot, so each later shot needs a higher percentage;
		// checkRecord above used its position from before this move.
		mRecordSprite.clearEntityModifiers();
		// record
		mRecordSprite.registerEntityModifier(new MoveYModifier(0.5f,
				mRecordSprite.getY(), mRecordSprite.getY() + 6));
	}

	private void checkRecord() {
		// The record marker's center height above the bottom edge of the backing sprite, as a
		// percentage of that sprite's height; for example a backing center of 250 with height 300
		// puts its bottom at 100, so a marker at 340 gives 80 and a shot needs 80 percent or more
		// for mScoreTag to reach 1.
		final float recordPercent = ((mRecordSprite.getY() - (mPowerBack
				.getY() - (mPowerBack.getHeight() * 0.5f))) / mPowerBack
				.getHeight()) * 100f;
		// Integer division happens before the result is widened to float, so this is the same
		// whole percentage that the shot showed.
		final float progressPercent = (Math
				.round((mProgress / 340f) * 10000)) / 100;

		mScoreTag = progressPercent / recordPercent;
	}

	/**
	 * Grades the higher of pts and the stored best: hides all nine grade sprites, then shows the
	 * one whose band holds the value (F up to 200, E to 400, D to 600, C to 800, B to 900, A to
	 * 1000, S to 1050, SS to 1100, SSS to 1200). For example 950 shows A; 0 or anything above 1200
	 * shows none.
	 */
	private void printFinalToScoreBoard(int pts) {
		if (mBestScore >= pts) {
			pts = mBestScore;
		}
		for (final Sprite grade : new Sprite[] { mScoreF, mScoreE, mScoreD, mScoreC, mScoreB, mScoreA, mScoreS, mScoreSS, mScoreSSS }) {
			grade.setVisible(false);
		}
		if (pts > 0 && pts <= 200) {
			mScoreF.setVisible(true);
		} else if (pts > 200 && pts <= 400) {
			mScoreE.setVisible(true);
		} else if (pts > 400 && pts <= 600) {
			mScoreD.setVisible(true);
		} else if (pts > 600 && pts <= 800) {
			mScoreC.setVisible(true);
		} else if (pts > 800 && pts <= 900) {
			mScoreB.setVisible(true);
		} else if (pts > 900 && pts <= 1000) {
			mScoreA.setVisible(true);
		} else if (pts > 1000 && pts <= 1050) {
			mScoreS.setVisible(true);
		} else if (pts > 1050 && pts <= 1100) {
			mScoreSS.setVisible(true);
		} else if (pts > 1100 && pts <= 1200) {
			mScoreSSS.setVisible(true);
		}

	}

}
