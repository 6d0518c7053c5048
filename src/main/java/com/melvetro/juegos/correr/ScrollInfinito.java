/*
 * Strip actor that crosses the screen forever: it glides from the right edge to x = -240 over 30
 * seconds, jumps to ancho + 200*w and repeats, while draw stretches its texture over twice its
 * width, starting one width left of x.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class ScrollInfinito extends Actor {

	private TextureRegion camino;
	private float alto,ancho,w,h;

	
	public ScrollInfinito(TextureRegion texture){
		this.camino=texture;
		alto=Gdx.graphics.getHeight();
		ancho=Gdx.graphics.getWidth();
		w=ancho/800f;
		h=alto/480f;
		this.setSize(1000f*w,450f*h);
		this.setPosition(ancho,0);
		this.addAction(Actions.forever(Actions.sequence(Actions.moveTo(-240f,0,30f) ,Actions.moveTo(ancho+200f*w, 0))));
	}
	public void act(float delta){
		super.act(delta);
	}
	public void draw(Batch batch,float parentAlpha){
		batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a);
		batch.draw(camino,getX()-this.getWidth(),getY(),getOriginX(),getOriginY(),this.getWidth()*2f,getHeight(),getScaleX(),getScaleY(),getRotation());
	
	}
}
