/*
 * The player's car and the life source for the health bar. It draws one of six 256x128 regions of
 * autos.png, chosen by the saved car choice. It moves between four lanes (0 to 3, centred at y
 * 128, 188, 257 and 317, scaled) through move actions. It refreshes a bounds rectangle on each act
 * for collision checks and clamps life to 0..1.
 */
package com.melvetro.juegos.carreras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;

public class Carro extends Actor implements Vida{
	private TextureRegion car;
	/**
	 * These fields are read from the screen size when the car is built.
	 */
	private float ancho= Gdx.graphics.getWidth(),	alto= Gdx.graphics.getHeight(),w=ancho/800,h=alto/480;
	private int linea;
    private Rectangle bounds=new Rectangle();
    private float vida;
    private int checarAuto=GuardarDatos.getAuto();
	public Carro(){
	  if(checarAuto==0)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),0,0,256,128);
	  if(checarAuto==1)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),256,0,256,128);
	  if(checarAuto==2)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),0,128,256,128);
	  if(checarAuto==3)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),256,128,256,128);
	  if(checarAuto==4)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),0,256,256,128);
	  if(checarAuto==5)this.car= new TextureRegion(MiJuego.manager.get("data/autos.png", Texture.class),256,256,256,128);
      this.vida=1;
	  this.setSize(90*w, 40*h);
      setOrigin(this.getWidth()/2,getHeight()/2);
      linea=1;
      // Starts on lane 1, at x 120 scaled, centred vertically on that lane's line.
      setPosition(120*w, 188*h-getHeight()/2);    
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		// Bounds update after the actions move the car, so collision checks in the same frame see
		// its current position.
		updateBounds();
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		// Rotation is about the centre origin, so the crash spin turns the car in place.
		batch.draw(car,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
	}
	private void updateBounds() {
		bounds.set(getX(), getY(), getWidth(), getHeight());
	}
	public void removerBounds(){
		bounds.set(0, 0, 0, 0);
	}
	public Rectangle getBounds() {
		return bounds;
	}
	
	
	public void moverArriba() {
		// No lane change starts while any action runs, including a lane move or the crash spin, so
		// such swipes are ignored.
		if (getActions().size == 0 && linea != 3) {
			moveToLane(linea + 1);
		}
	}

	public void moverAbajo() {
		if (getActions().size == 0 && linea != 0) {
			moveToLane(linea - 1);
		}
	}

	/**
	 * The upper lanes are reached in 0.3 s, the lower ones in 0.4 s.
	 */
	private void moveToLane(int linea) {
		this.linea = linea;
		switch (linea) {
		case 0:
			this.addAction(Actions.moveTo(getX(), 128*h-getHeight()/2,.4f));
			break;
		case 1:
			this.addAction(Actions.moveTo(getX(), 188*h-getHeight()/2,.4f));
			break;
		case 2:
			this.addAction(Actions.moveTo(getX(), 257*h-getHeight()/2,.3f));
			break;
		case 3:
			this.addAction(Actions.moveTo(getX(), 317*h-getHeight()/2,.3f));
			break;
		}
	}
	@Override
	public float getVida() {
		return vida;
	}
	@Override
	public void setVida(float vida) {
		this.vida=vida;
		checkVida();
		
	}
	/**
	 * A result of .30-.35=-.05 becomes 0; anything above 1 becomes 1.
	 */
	private void checkVida() {
		if(vida<0)vida=0;
		if(vida>1)vida=1;
		
	}
	@Override
	public void sumVida(float sum) {
		this.vida+=sum;
		checkVida();
	}
   
}
