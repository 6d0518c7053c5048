/*
 * An actor that stretches its whole texture over its bounds each draw, while the forever moveBy
 * action set up in the constructor shifts it on every act of the stage.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Building that moves left velocidad pixels per frame until its actions are cleared.
 */
public class Edificio extends Actor {
	private Texture edificio;
	private Rectangle bounds = new Rectangle();

	public Edificio(Texture texture, float velocidad) {
		edificio = texture;
		addAction(Actions.forever(Actions.moveBy(-velocidad, 0)));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(edificio, getX(), getY(), getWidth(), getHeight());
	}

	public Rectangle getBounds() {
		// One Rectangle is reset and returned on each call, so a caller holding it sees it change
		// at the next call.
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}
}
