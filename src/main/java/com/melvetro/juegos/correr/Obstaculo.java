package com.melvetro.juegos.correr;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvetro.juegos.MiJuego;

/**
 * Box that moves left with the buildings and falls until it rests on a roof or another box.
 */
public class Obstaculo extends Actor {
	private TextureRegion caja;
	private Rectangle bounds = new Rectangle();
	private float velocidadX, gravedad;
	float velocidady;

	public Obstaculo(float velocidadX, float velocidadY) {
		caja = new TextureRegion(MiJuego.manager.get("data/cajas.png", Texture.class));
		this.velocidadX = velocidadX;
		// velocidadY es la gravedad, en pixeles por segundo al cuadrado.
		gravedad = velocidadY;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		velocidady -= gravedad * delta;
		moveBy(-velocidadX, velocidady * delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(caja, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public Rectangle getBounds() {
		return bounds.set(getX(), getY(), getWidth(), getHeight());
	}
}
