// Stand-in for AndEngine's TMX extension TMXLoader: reads layers and object groups of a .tmx asset (no tiles, no textures).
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

public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * The texture and vertex buffer managers are ignored here; AndEngine's loader uses them to
	 * build tileset textures and layer buffers.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (final InputStream in = this.mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final int tileWidth = Integer.parseInt(map.getAttribute("tilewidth"));
			final int tileHeight = Integer.parseInt(map.getAttribute("tileheight"));
			final TMXTiledMap tmxTiledMap = new TMXTiledMap();
			for (final Element child : TMXLoader.children(map, null)) {
				if (child.getTagName().equals("layer")) {
					// A layer without its own width and height takes the map's here, whereas
					// AndEngine's TMXLayer requires them on the layer.
					final Element layer = child.hasAttribute("width") ? child : map;
					tmxTiledMap.getTMXLayers().add(new TMXLayer(Integer.parseInt(layer.getAttribute("width")) * tileWidth, Integer.parseInt(layer.getAttribute("height")) * tileHeight));
				} else if (child.getTagName().equals("objectgroup")) {
					final TMXObjectGroup group = new TMXObjectGroup(TMXLoader.properties(child));
					for (final Element object : TMXLoader.children(child, "object")) {
						group.getTMXObjects().add(new TMXObject(TMXLoader.pixels(object, "x"), TMXLoader.pixels(object, "y"), TMXLoader.pixels(object, "width"), TMXLoader.pixels(object, "height"), TMXLoader.properties(object)));
					}
					tmxTiledMap.getTMXObjectGroups().add(group);
				}
			}
			return tmxTiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	/** Tiled may write fractional pixels, and leaves out a zero size. */
	private static int pixels(final Element pElement, final String pAttribute) {
		return pElement.hasAttribute(pAttribute) ? Math.round(Float.parseFloat(pElement.getAttribute(pAttribute))) : 0;
	}

	/** The &lt;property&gt;s of pElement's own &lt;properties&gt;, in file order. */
	private static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element propertiesElement : TMXLoader.children(pElement, "properties")) {
			for (final Element property : TMXLoader.children(propertiesElement, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.hasAttribute("value") ? property.getAttribute("value") : property.getTextContent()));
			}
		}
		return properties;
	}

	/** pElement's child elements named pTagName (any name if null), in file order. */
	private static ArrayList<Element> children(final Element pElement, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (pTagName == null || ((Element) node).getTagName().equals(pTagName))) {
				children.add((Element) node);
			}
		}
		return children;
	}
}
