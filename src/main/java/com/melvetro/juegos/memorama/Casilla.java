/*
 * A scene2d actor for one memory tile that draws whichever texture region is current: its own face
 * image, shown by showImagen, or the shared hidden-back texture, set by ocultarImagen. Both
 * textures come from MiJuego.manager, so they must already be loaded. While the frozen flag is
 * set, ocultarImagen does nothing, which keeps a matched tile face up.
 */
package com.melvetro.juegos.memorama;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvetro.juegos.MiJuego;

public class Casilla extends Actor {
	private TextureRegion miCasilla;
	private TextureRegion casillaT;
	private String sImagen = "";
	private boolean congelado = false;
	private float ancho = Gdx.graphics.getWidth();
	private float alto = Gdx.graphics.getHeight();

	public Casilla(String nombre) {
		setName(nombre);
		// Size scales a 90x90 tile from an 800x480 layout; on a 1600x960 screen the tile is
		// 180x180.
		setSize((ancho / 800f) * 90f, (alto / 480f) * 90f);
		setVisible(true);
		// A centered origin makes scale and rotation actions pivot about the tile's middle.
		setOrigin(getWidth() / 2f, getHeight() / 2f);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(casillaT, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
	}

	public void showImagen() {
		casillaT = miCasilla;
	}

	public void ocultarImagen() {
		if (congelado == false) {
			casillaT = new TextureRegion(MiJuego.manager.get("data/hide.png", Texture.class));
		}
	}

	public void congelarImagen(boolean b) {
		congelado = b;
	}

	public boolean isCongelado() {
		return congelado;
	}

	public void setImagen(String nombre) {
		sImagen = nombre;
		// An empty name only blanks sImagen and keeps the previous region, so callers can mark a
		// tile unassigned without touching the texture.
		if (!nombre.equals("")) {
			miCasilla = new TextureRegion(MiJuego.manager.get("data/" + nombre + ".png", Texture.class));
		}
	}

	public String getNameImagen() {
		return sImagen;
	}

}
