package com.melvetro.juegos.memorama;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvetro.juegos.MiJuego;

/**
 * Row of stars for the time taken: 3 at or under the first limit, 2 at or under the second, else 1.
 */
public class EstrellasMemorama extends Actor {
	private int limite1, limite2;
	private TextureRegion estrellasT;

	public EstrellasMemorama(int limite1, int limite2) {
		this.limite1 = limite1;
		this.limite2 = limite2;
		estrellasT = new TextureRegion(MiJuego.manager.get("data/estrellas.png", Texture.class), 0, 0, 96, 32);
	}

	public void setEstrellas(int segundos) {
		int numero = 1;
		if (segundos <= limite2)
			numero = 2;
		if (segundos <= limite1)
			numero = 3;
		// Las filas de 96x32 en y 0, 32 y 64 son 1, 2 y 3 estrellas.
		estrellasT.setRegion(0, (numero - 1) * 32, 96, 32);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(estrellasT, getX(), getY(), getWidth(), getHeight());
	}
}
