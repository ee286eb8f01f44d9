package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.destoryallplantes.activity.GameActivity;
import com.welnetia.scene.GameScene;

import java.util.HashMap;

import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Turns the objects of a TMX map into bodies of the scene's physics world.
 */
public class Entities
{
	/**
	 * x and y are the object's top-left corner from the map's top-left, y downward; the body goes
	 * to the matching place of the scene, whose y grows upward.
	 */
	public static void addEntity(final GameActivity pActivity, final GameScene pScene, final float x, final float y, final float width, final float height, final String type, final float mapWidth, final float mapHeight, final HashMap<String, String> properties)
	{
		// Only "wall" makes a body; other types add nothing. type must not be null.
		if (type.equals("wall"))
		{
			// Flips y to the body centre. Example: map 800 high, wall at y 768 and 32 high gives
			// centre y 16.
			final Body body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, x + width * 0.5f, mapHeight - y - height * 0.5f, width, height, BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
			// The map properties ride on the body as user data.
			body.setUserData(properties);
		}
	}
}
