package com.melvetro.juegos.burbujas;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A bubble that draws its region at its bounds; touching it makes it the event's target.
 */
public class Burbuja extends Actor {
	private TextureRegion burbuja;

	public Burbuja(TextureRegion region) {
		burbuja = region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(burbuja, getX(), getY(), getWidth(), getHeight());
	}
}
