/*
 * Draws a health bar centred at the bottom of the screen for any Vida source. The background and
 * the knob are two 128x32 strips of one texture sheet. Each frame, draw sets the knob's minimum
 * width to 200 scaled pixels times getVida().
 */
package com.melvetro.juegos.carreras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvetro.juegos.MiJuego;

public class BarraVida extends Actor{
	private ProgressBar barra;
	private ProgressBar.ProgressBarStyle estiloB;

	private float ancho,alto,w,h;
	private Vida vida;

	public BarraVida(Vida entidad){
		this.vida=entidad;
		ancho= Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight() ;
		// Scales an 800x480 design to the real screen, so a 1600-pixel-wide screen gives w=2.
		w=ancho/800f;
		h=alto/480f;
		estiloB = new ProgressBar.ProgressBarStyle();
		estiloB.background= new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/vida.png",Texture.class),0,32,128,32));
		estiloB.knob= new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/vida.png",Texture.class),0,0,128,32));
        // The bar's value is never changed in this class, so the fill comes only from the knob
        // width set in draw.
        barra= new ProgressBar(0,100,10f,false,estiloB);
        barra.setSize(200*w, 50*h);
        barra.setPosition(ancho/2-barra.getWidth()/2, 0);
	}

	@Override
	public void act(float delta) {
		super.act(delta);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// With w=1 and a life of .65, the knob is 130 of 200 pixels wide.
		estiloB.knob.setMinWidth(200*w*vida.getVida());
		barra.draw(batch, parentAlpha);
	}
}
