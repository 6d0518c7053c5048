/*
 * Runner actor with simple vertical physics and two looping animations: act pulls the vertical
 * speed down every frame and adds it to y, jump gives an upward speed and schedules the switch to
 * the jump animation and back, and draw plays whichever animation setStatus last chose.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class Personaje extends Actor {

	private Texture corre,salto;
	private TextureRegion[] correr,saltar;
	private static final int columnas=4;
	private static final int filas=2;
	private Animation<TextureRegion> animacionCorrer,animacionSalto,normal;
	private TextureRegion texturaR;
	private float ancho=Gdx.graphics.getWidth(),alto=Gdx.graphics.getHeight();
	private float h=alto/480f,w=ancho/800f;
	private Rectangle bounds=new Rectangle();
	private float estadoTiempo;
	float velocidadY;
	protected Status status;
	public enum Status{
		CORRER,SALTAR
	}
	
	public Personaje(Texture corrert,Texture saltart){
		setSize(w*60f, w*60f);
		estadoTiempo=0.0f;
		corre=corrert;
		salto=saltart;
		velocidadY=0f;
		status=Status.CORRER;
		setAnimaciones();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		updateBounds();
		// Gravity lowers the speed by 22*delta*h and the speed is added to y once per frame; at
		// 480 pixels tall and 60 fps a jump of 11 loses about 0.37 per frame, rising about 30
		// frames and near 165 pixels.
		velocidadY-=22f*delta*h;
		bounds.y+=velocidadY;
		setPosition(getX(), bounds.y);
	
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		estadoTiempo+=Gdx.graphics.getDeltaTime();
		texturaR=normal.getKeyFrame(estadoTiempo, true);
		batch.setColor(getColor().r, getColor().g, getColor().b,getColor().a);
		batch.draw(texturaR,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
	
	}
	private void updateBounds(){
		// The hitbox starts 10 unscaled pixels in from the left edge and is one third of the
		// sprite's width.
		bounds.set(this.getX()+10f, this.getY(), this.getWidth()/3f, this.getHeight());
	}
	public Rectangle getBounds(){
		return bounds;
	}
	private void setAnimaciones(){
		TextureRegion[][] regionTemporal=TextureRegion.split(corre, corre.getWidth()/columnas, corre.getHeight()/filas);
		TextureRegion[][] regionTemporal1=TextureRegion.split(salto, salto.getWidth()/columnas, salto.getHeight()/filas);
		 correr = new TextureRegion[columnas * filas];
		 saltar= new TextureRegion[columnas * filas];
		 int indice = 0;
		 int indice2 = 0;
		 for (int i = 0; i < filas; i++) {
		     for (int j = 0; j < columnas; j++) {
		    	 	 correr[indice++] = regionTemporal[i][j];
		     }
		 }
		 for (int i = 0; i < filas; i++) {
		     for (int j = 0; j < columnas; j++) {
		    	 saltar[indice2++] = regionTemporal1[i][j];
		     }
		 }
	    // Eight frames per sheet: a run loop lasts 0.64 seconds, a jump loop 0.96.
	    animacionCorrer=new Animation<TextureRegion>(0.08f, correr);
	    animacionSalto=new Animation<TextureRegion>(0.12f, saltar);
	    normal=animacionCorrer;
	}
	public void setStatus(Status status){
		// Repeating the current status leaves the animation untouched; estadoTiempo is never
		// reset, so the new animation starts at the frame matching the elapsed time.
		if(this.status!=status){
			this.status=status;
			switch(this.status){
			case SALTAR:
				normal=animacionSalto;
				break;
				default:
				normal=animacionCorrer;
				break;
			}
		}
	}
	public void jump(){
		// Works at any height; the parallel step ends only when its 0.8 second delay does, so the
		// jump animation shows for 0.8 seconds, though an earlier jump's pending step can switch
		// back to running sooner.
		velocidadY=11f*h;
		this.addAction(Actions.sequence(Actions.parallel(Actions.delay(0.8f),new Action(){
			@Override
			public boolean act(float delta) {
				setStatus(Status.SALTAR);
				return true;
			}
	    }),new Action(){ 
			@Override
			public boolean act(float delta) {
				setStatus(Status.CORRER);
				return true;
			}
	    }));
	}
}
