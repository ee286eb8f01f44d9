// Part of the engine's stand-in (stubs/, see README): parses a TMX map from assets: its size, tile layers, and object groups with their objects and properties.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads only the map's tile size, each layer's pixel size, and the object groups with their
 * objects and properties. Unlike AndEngine's loader, it ignores the texture and vertex buffer
 * managers and loads no tilesets, tile data, or map and layer properties.
 */
public class TMXLoader
{
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException
	{
		try (InputStream in = mAssetManager.open(pAssetPath))
		{
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final int tileWidth = getInt(map, "tilewidth");
			final int tileHeight = getInt(map, "tileheight");
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			for (final Element layer : getChildren(map, "layer"))
			{
				tmxTiledMap.getTMXLayers().add(new TMXLayer(getInt(layer, "width") * tileWidth, getInt(layer, "height") * tileHeight));
			}
			for (final Element group : getChildren(map, "objectgroup"))
			{
				final TMXObjectGroup tmxObjectGroup = new TMXObjectGroup();
				readProperties(group, tmxObjectGroup.getTMXObjectGroupProperties());
				for (final Element object : getChildren(group, "object"))
				{
					final TMXObject tmxObject = new TMXObject(getInt(object, "x"), getInt(object, "y"), getInt(object, "width"), getInt(object, "height"));
					readProperties(object, tmxObject.getTMXObjectProperties());
					tmxObjectGroup.getTMXObjects().add(tmxObject);
				}
				tmxTiledMap.getTMXObjectGroups().add(tmxObjectGroup);
			}
			return tmxTiledMap;
		} catch (final Exception e)
		{
			throw new TMXLoadException(e);
		}
	}

	private static int getInt(final Element pElement, final String pAttribute)
	{
		final String value = pElement.getAttribute(pAttribute);
		return value.isEmpty() ? 0 : Math.round(Float.parseFloat(value));
	}

	private static void readProperties(final Element pElement, final ArrayList<TMXProperty> pProperties)
	{
		for (final Element properties : getChildren(pElement, "properties"))
		{
			for (final Element property : getChildren(properties, "property"))
			{
				pProperties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
	}

	private static ArrayList<Element> getChildren(final Element pElement, final String pTagName)
	{
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling())
		{
			if (pTagName.equals(node.getNodeName()))
			{
				children.add((Element) node);
			}
		}
		return children;
	}
}
