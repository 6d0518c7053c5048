/*
 * A vertical fill-bar actor drawn from one sprite sheet. The health methods set a level, clamped
 * to 0..1, and each draw turns that level into the knob's minimum height. The colour index picks
 * which 32x64 knob region is used. Sizes scale from an 800x480 layout to the real screen.
 */
package com.melvetro.juegos.frutas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvetro.juegos.MiJuego;

public class BarraFrutas extends Actor implements Salud {
	private int numero;
	private float ancho = Gdx.graphics.getWidth();
	private float alto = Gdx.graphics.getHeight();
	/**
	 * Scale factors from the 800x480 design size, so a 1600x960 screen gives 2 each and the bar
	 * becomes 60x400 at (40,200).
	 */
	private float w=ancho/800;
	private float h=alto/480;
	private float lleno=0;
	private ProgressBar.ProgressBarStyle estiloB = new ProgressBar.ProgressBarStyle();
	private ProgressBar barra; 
	public BarraFrutas(){
		super();

		// The background uses the sheet's top-left 32x64 cell, and the knob colours use the cells
		// beside and below it.
		estiloB.background = new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/barras_frutas.png",Texture.class),0,0,32,64));

		// The visible fill comes from the knob height set in draw, not from this bar's 0..100
		// value.
		barra = new ProgressBar(0,100,10, true,estiloB);
		barra.setSize(30*w,200*h);
		barra.setPosition(20*w,100*h);
	}
			
	@Override
	public void act(float delta) {
		super.act(delta);
		getBarraColor();
	}
		
	@Override
	public void draw(Batch g, float alpha){		
		// Knob region in the sprite sheet depends on the selected fruit colour
		switch(numero){
		case 0:
			estiloB.knob=new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/barras_frutas.png",Texture.class),32,0,32,64));
			break;
		case 1:
			estiloB.knob=new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/barras_frutas.png",Texture.class),64,0,32,64));
			break;
		case 2:
			estiloB.knob=new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/barras_frutas.png",Texture.class),96,0,32,64));
			break;
		case 3:
			estiloB.knob=new TextureRegionDrawable(new TextureRegion(MiJuego.manager.get("data/barras_frutas.png",Texture.class),0,64,32,64));
			break;
		}
		
		// The knob is stretched to the level's share of the bar height, so a level of 0.5 on a
		// 480-pixel-high screen gives 100 pixels.
		estiloB.knob.setMinHeight(200*h*lleno);
		barra.draw(g,alpha);

		
	}
	
	public void setBarraColor(int random){
		numero=random;
	}
	
	public int getBarraColor(){
		return numero;
	}

	@Override
	public float getSalud() {
		
		return lleno;
	}

	@Override
	public void setSalud(float salud) {	
		lleno = salud;		
		checkVida();
	}
	
	@Override
	public void sumSalud(float sum) {
	
		lleno+=sum;
		checkVida();
	
	}
	
	/**
	 * Keeps the level within 0..1, so adding 0.3 at 0.9 gives 1, and setting -2 gives 0.
	 */
	private void checkVida(){
		
		if(lleno<0)
			lleno=0;
		if(lleno>1)
			lleno=1;
	}
}
