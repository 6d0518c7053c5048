package com.melvetro.juegos;

import com.badlogic.gdx.Screen;

//Clase base de todas las pantallas: guarda el juego y deja vacíos los métodos de Screen
public abstract class Pantalla implements Screen {
	protected MiJuego game;

	public Pantalla(MiJuego game) {
		this.game = game;
	}

	@Override
	public void show() {
	}

	@Override
	public void render(float delta) {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
	}
}
