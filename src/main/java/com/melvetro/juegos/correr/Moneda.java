/*
 * Coin actor that slides left by a fixed number of pixels on every act call and draws a looping
 * six-frame animation cut from a 3-by-2 sprite sheet.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Moneda extends Actor {

	private Texture textura;
	private float ancho,w;
    private float velocidadX;
    private Rectangle bounds;
    private float estadoTiempo;
	private TextureRegion[] frames;
	private Animation<TextureRegion> animacion;
	private int columnas,filas;
	private TextureRegion texturaR;
    
	/**
	 * velocidad is pixels per act call, not scaled by delta, so at 60 frames a second a speed of 3
	 * moves 180 pixels per second.
	 */
	public Moneda(Texture texture,float velocidad){
		this.textura=texture;
		ancho=Gdx.graphics.getWidth();
		w=ancho/800f;
		this.velocidadX=velocidad;
		this.bounds=new Rectangle();
		this.setSize(w*20f, w*20f);
		estadoTiempo=0;
	    columnas=3;
	    filas=2;
		TextureRegion[][] regionTemporal=TextureRegion.split(textura,textura.getWidth()/columnas, textura.getHeight()/filas);
		 frames = new TextureRegion[columnas * filas];
		 int indice=0;
	     // Frames are copied row by row, so the top row plays before the bottom row; at 0.16
	     // seconds each a loop lasts 0.96 seconds.
	     for (int i = 0; i < filas; i++) {
	         for (int j = 0; j < columnas; j++) {
	             frames[indice++] = regionTemporal[i][j];
	         }
	     }
	     animacion=new Animation<TextureRegion>(0.16f, frames);
	}
	public void act(float delta){
		super.act(delta);
		// bounds is refreshed from the current position first, then moved, and the new x is
		// written back to the actor.
		updateBounds();
		bounds.x-=velocidadX;
		setPosition(bounds.x,this.getY());
	}
	public void draw(Batch batch,float parentAlpha){
		estadoTiempo+=Gdx.graphics.getDeltaTime();
		texturaR=animacion.getKeyFrame(estadoTiempo, true);
		batch.setColor(getColor().r, getColor().g, getColor().b,getColor().a);
		batch.draw(texturaR,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
	}
	 private void updateBounds() {
	        bounds.set(this.getX(), this.getY(), this.getWidth(), this.getHeight());
	    }
	 public Rectangle getBounds() {
	        return bounds;
	    }
}
