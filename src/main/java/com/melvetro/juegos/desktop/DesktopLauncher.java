package com.melvetro.juegos.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.melvetro.juegos.MiJuego;

//Inicia el juego en una ventana de escritorio de 800x480
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Juegos");
		config.setWindowedMode(800, 480);
		// The games move their actors a fixed step per frame, as on a 60 Hz phone.
		config.setForegroundFPS(60);
		new Lwjgl3Application(new MiJuego(new AnunciosEscritorio()), config);
	}
}
