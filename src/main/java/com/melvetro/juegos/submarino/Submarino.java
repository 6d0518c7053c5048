/*
 * An actor that stretches one region over its bounds and keeps a life value through the Vida
 * getters and setters; getBounds gives the rectangle that overlap checks use.
 */
package com.melvetro.juegos.submarino;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvetro.juegos.carreras.Vida;

/**
 * Any sprite of the submarine game: the player, enemies, torpedoes, missiles and bombs.
 */
public class Submarino extends Actor implements Vida {
	private TextureRegion submarino;
	private Rectangle bounds = new Rectangle();
	/**
	 * Starts at 1; sumVida adds the amount as given, with no limit checked here.
	 */
	private float vida = 1;

	public Submarino(TextureRegion region) {
		submarino = region;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(submarino, getX(), getY(), getWidth(), getHeight());
	}

	public Rectangle getBounds() {
		// The same Rectangle is overwritten and returned on each call.
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}

	@Override
	public float getVida() {
		return vida;
	}

	@Override
	public void setVida(float vida) {
		this.vida = vida;
	}

	@Override
	public void sumVida(float vida) {
		this.vida += vida;
	}
}
