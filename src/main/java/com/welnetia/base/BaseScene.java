package com.welnetia.base;

import com.destoryallplantes.activity.GameActivity;
import com.destoryallplantes.activity.ShakeCamera;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager.SceneType;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A scene with what ResourcesManager holds at hand. The constructor calls createScene, so a
 * subclass's own field initializers run only after it.
 */
public abstract class BaseScene extends Scene
{
	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	public BaseScene()
	{
		// These must be set before createScene below, because scenes use them while building;
		// ResourcesManager must already be prepared.
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		createScene();
	}

	/**
	 * Builds the scene's entities. It is called once, from the constructor.
	 */
	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneType getSceneType();

	/**
	 * Detaches and frees the scene; it is not shown again afterwards.
	 */
	public abstract void disposeScene();
}
