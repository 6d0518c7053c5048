package com.melvetro.juegos.desktop;

import com.badlogic.gdx.Gdx;
import com.melvetro.juegos.AdHandler;

//Stand-in: the phone build fills AdHandler with an ad service; on the desktop the ads are only logged.
public class AnunciosEscritorio implements AdHandler {
	@Override
	public void showAds() {
		Gdx.app.log("Anuncios", "mostrar anuncios");
	}

	@Override
	public void hideAds() {
		Gdx.app.log("Anuncios", "ocultar anuncios");
	}
}
