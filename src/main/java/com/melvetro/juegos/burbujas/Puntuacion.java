/*
 * A scene2d actor that draws the current score as "PUNTOS:" followed by the public puntuacion
 * field, using its own scaled font, which dispose releases.
 */
package com.melvetro.juegos.burbujas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class Puntuacion extends Actor implements Disposable {

	public int puntuacion;
	private BitmapFont font;

	public Puntuacion(float escala) {
		font = new BitmapFont(Gdx.files.internal("letras/text.fnt"),
				Gdx.files.internal("letras/text.png"), false);
		font.getData().setScale(escala);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// BitmapFont treats y as the top of the text, so the actor's position marks the text's
		// top-left corner.
		font.draw(batch, "PUNTOS:" + puntuacion, getX(), getY());
	}

	@Override
	public void dispose() {
		font.dispose();	
	}

}
