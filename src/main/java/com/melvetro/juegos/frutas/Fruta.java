package com.melvetro.juegos.frutas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A falling fruit, or the basket: draws its region with origin, scale and rotation.
 */
public class Fruta extends Actor {
	private TextureRegion fruta;
	private Rectangle bounds = new Rectangle();

	public Fruta(TextureRegion region) {
		fruta = region;
		// 40x40 en la resolución base de 800x480, girando sobre su centro.
		float w = Gdx.graphics.getWidth() / 800f;
		setSize(40 * w, 40 * w);
		setOrigin(getWidth() / 2, getHeight() / 2);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(fruta, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public Rectangle getBounds() {
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}
}
