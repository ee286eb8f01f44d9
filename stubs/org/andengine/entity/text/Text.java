// Part of the engine's stand-in (stubs/, see README): a text entity that keeps its text; nothing is drawn.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Entity
{
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY);
		mText = pText;
	}

	public CharSequence getText()
	{
		return mText;
	}

	/**
	 * Any length is kept here, whereas AndEngine's Text throws when the text exceeds the
	 * constructor's character maximum.
	 */
	public void setText(final CharSequence pText)
	{
		mText = pText;
	}

	public void setHorizontalAlign(final HorizontalAlign pHorizontalAlign)
	{
	}
}
