/*
 * Draws one text line, title, counter and unit joined, over an optional background strip cut from
 * a shared texture. Callers set conteo and the actor's bounds, and draw rebuilds the string every
 * frame.
 */
package com.melvetro.juegos.carreras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.melvetro.juegos.MiJuego;

public class Distancia extends Actor implements Disposable {

	private boolean fondo;
	private BitmapFont font;
	private String titulo;
	private String concepto;
	private TextureRegion fondoT;
	/**
	 * Public so game code can update it directly. It is printed with no space before concepto, so
	 * "T", 7 and "x" give "T 7x".
	 */
	public int conteo;

	public Distancia(float escala, String titulo, String concepto, boolean fondo) {

		this.titulo = titulo;
		this.concepto = concepto;
		this.fondo = fondo;

		font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"),
				Gdx.files.internal("letras/texto.png"), false);

		font.getData().setScale(escala);

		fondoT = new TextureRegion(MiJuego.manager.get("data/vida.png",
				Texture.class), 0, 32, 128, 32);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {

		// Text is drawn downward from getY(), so the strip is shifted down: with height 30 it
		// spans getY() - 25 to getY() + 5.
		if (fondo)
			batch.draw(fondoT, getX(), getY() - (getHeight() * 5) / 6,
					getOriginX(), getOriginY(), getWidth(), getHeight(),
					getScaleX(), getScaleY(), getRotation());

		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);

		font.draw(batch, titulo + " " + conteo + concepto, getX(), getY());

	}

	@Override
	public void dispose() {
		// Only the font is owned here; the texture comes from the asset manager.
		font.dispose();
	}

	public void colorear(String color) {

		font.setColor(Color.valueOf(color));

	}

}
