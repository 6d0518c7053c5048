/*
 * Builds the running game's menu each time show runs: it loads assets from MiJuego.manager, lays
 * out background, building, sound toggle and buttons on one stage, and starts timer tasks that
 * spawn drifting clouds and rows of coins. render acts the main stage, prunes actors that left the
 * left edge, draws, then acts and draws a second stage holding only the records window. Input goes
 * to one stage at a time, handed over when the window opens and closes. The sound checkbox saves
 * the preference through GuardarDatos and sets vol for every click sound.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;

import java.util.ArrayList;

public class MenuCorrer extends Pantalla{

	private Image nube,fondo,fondo2;
	private Button botonJ,botonSalir,botonScore,boton;
	private Stage stage,stageS;
	private Texture  monedaT,edificioT;
	private Edificio edificio1;
	private CheckBox sonidoC;
	private boolean sonido;
	/**
	 * vol is 1 with sound on and 0 with it off and feeds every click.play call; i is the index
	 * shared by both loops of comprobarListas, and rnd holds the cloud variant picked by the spawn
	 * task.
	 */
	protected int vol,i,rnd;
	private Moneda moneda;
	private Sound click;
	/**
	 * ancho and alto are the screen size in pixels; w and h scale a layout designed for 800x480,
	 * so a 1600x960 screen gives w = h = 2 and 900f*w becomes 1800 pixels.
	 */
	private float ancho,alto,w,h;
	private TextureRegion nube1,nube2,nube3,nube4,fondoR,fondoR1;
	private Score s;
	private Estilos estilo;
	private Label[] texto;
	private Label.LabelStyle estiloL,estiloA;
	private BitmapFont font,font1;
	private Timer timer1;
	private ArrayList<Image> nubes;
	AdHandler adHandler;
	private ArrayList<Moneda> monedas;
	private ScrollPane scroll;
	private Window ventana;
	
	public MenuCorrer(MiJuego game,AdHandler adHandler) {
		super(game);
		this.adHandler=adHandler;
	}

	@Override
	public void show() {
		adHandler.showAds();
		ancho=Gdx.graphics.getWidth();
		alto=Gdx.graphics.getHeight();
		w=ancho/800f;
		h=alto/480f;
		stage=new Stage(new ScreenViewport());
		stageS=new Stage(new ScreenViewport());
		GuardarDatos.ordenarScores();
		GuardarDatos.eliminarList();
		// The main stage takes input first; stageS gets it only while the records window is open.
		Gdx.input.setInputProcessor(stage);
		sonido=GuardarDatos.getSonido();
		if(sonido)vol=1;else vol=0;
		estilo=new Estilos();
		font=new BitmapFont(Gdx.files.internal("letras/texto.fnt"),Gdx.files.internal("letras/texto.png"), false);
		font.getData().setScale(w*1f);
		font1=new BitmapFont(Gdx.files.internal("letras/text.fnt"),Gdx.files.internal("letras/text.png"), false);
		font1.getData().setScale(h*0.3f);
		estiloL=new Label.LabelStyle();
		estiloL.font=font;
		estiloA=new Label.LabelStyle();
		estiloA.font=font1;
		timer1=new Timer();
		timer1.clear();
		fondoR=new TextureRegion(MiJuego.manager.get("data/fondo_correr.png",Texture.class));
		edificioT=MiJuego.manager.get("data/edificio.png", Texture.class);
		// nubes.png is read as a 2x2 grid of 128x64 cells, so the sheet must be at least 256x128
		// pixels; each region is one cloud variant.
		nube1=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),0,0,128,64);
		nube2=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),128,0,128,64);
		nube3=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),0,64,128,64);
		nube4=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),128,64,128,64);
		fondoR1=new TextureRegion(MiJuego.manager.get("data/edificios.png", Texture.class));
		click=MiJuego.manager.get("sonidos/click.ogg",Sound.class);
		monedaT=MiJuego.manager.get("data/moneda.png",Texture.class);
		nubes=new ArrayList<Image>();
		monedas=new ArrayList<Moneda>();
		fondo=new Image(fondoR);
		fondo.setSize(ancho,alto);
		fondo2=new Image(fondoR1);
		fondo2.setSize(ancho*2f,alto);
		edificio1=new Edificio(edificioT,0);
		edificio1.setSize(900f*w,200f*h);
		edificio1.setPosition(-50f*w,0);
		sonidoC=new CheckBox("",estilo.estiloSonido());
		// Set before the listener is attached, so restoring the saved state neither plays a click
		// nor rewrites the preference.
		sonidoC.setChecked(sonido);
		sonidoC.setSize(50f*h,50f*h);
		sonidoC.setPosition(20f*h,20f*h);
		sonidoC.addListener(new ChangeListener(){

			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Both branches save the choice, reread it and set vol before playing the click,
				// so switching sound off plays it at volume 0.
				if(sonidoC.isChecked()){
					GuardarDatos.setSonido(true);
					sonido=GuardarDatos.getSonido();
					vol=1;
					click.play(vol);
				}else{
					GuardarDatos.setSonido(false);
					sonido=GuardarDatos.getSonido();
					vol=0;
					click.play(vol);
				}
				
			}
			
		});
		boton=new Button(estilo.estiloBotonCerrar());
		boton.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Hands input back to the main stage; the window stays a child of stageS, only
				// hidden.
				Gdx.input.setInputProcessor(stage);
				ventana.setVisible(false);
			}
			
		});
		texto=new  Label[10];
		for(int i=0;i<10;i++){
			s=GuardarDatos.getScoreCorrer(i);
			// Entry i is shown as rank i+1, e.g. index 0 with 120 points reads "1:  120 Puntos";
			// GuardarDatos must supply ten entries.
			texto[i]=new Label((i+1)+":  "+s.getPuntos()+" Puntos", estiloL);
				
		}
		Table tabla=new Table();
		tabla.padTop(20f*h);
		tabla.add(texto[0]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[1]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[2]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[3]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[4]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[5]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[6]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[7]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[8]).center().width(300*w).row();
		tabla.add().height(10f*h).row();
		tabla.add(texto[9]).center().width(300*w).row();
		Table tablaT=new Table();
		tablaT.setWidth(500f*w);
		tablaT.add(tabla).center();
		scroll=new ScrollPane(tabla,estilo.estiloScroll());
		scroll.setOverscroll(false, true);
		ventana=new Window("RECORDS", estilo.estiloVentana());
		ventana.setVisible(false);
		ventana.setSize(ancho*0.8f,alto*0.8f);
		ventana.padTop(80f*h);
		// Centers the window: on 800x480 it is 640x384 and sits at (80, 48).
		ventana.setPosition(ancho/2f - ventana.getWidth()/2f, alto/2f - ventana.getHeight()/2f);
		ventana.add(scroll).size(500f*w,200f*h).center().padTop(-80f*h).row();
		ventana.add(boton).size(60f*w,60f*h).right();
		botonScore=new Button(estilo.estiloScore());
		botonScore.setSize(50f*h,50f*h);
		botonScore.setPosition(100f*h,20f*h);
		botonScore.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				ventana.setVisible(true);
				// While stageS owns input the main stage's buttons ignore touches, so only the
				// window can be used.
				Gdx.input.setInputProcessor(stageS);
				stageS.addActor(ventana);
			}
			
		});
		botonSalir=new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80f*w,80f*w);
		botonSalir.setPosition(ancho-botonSalir.getWidth(),0f);
		botonSalir.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENU);			
			}
			
		});
		botonJ=new Button(estilo.estiloBotonJugar());
		botonJ.setSize(100f*w,100f*w);
		botonJ.setPosition(ancho/2f-botonJ.getWidth()/2f, 150f*h);
		botonJ.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.CORRER);
			}
			
		});
		// Actors draw in the order added, so the backgrounds come first and buttons cover them;
		// clouds and coins spawned later draw over the buttons.
		stage.addActor(fondo);
		stage.addActor(fondo2);
		stage.addActor(edificio1);
		stage.addActor(sonidoC);
		stage.addActor(botonScore);
		stage.addActor(botonSalir);
		stage.addActor(botonJ);
		salenNubes();
		salenMonedas();
	}
	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Pruning runs between act and draw, so an actor that leaves the screen this frame is
		// removed before it is drawn.
		stage.act();
		comprobarListas();
		stage.draw();
		stageS.act();
		stageS.draw();
	}
	public void comprobarListas(){
		// Removing at i shifts the next element into i and the loop then moves past it, so that
		// element is checked on the next frame.
		for(i=0;i<nubes.size();i++){
			if(nubes.get(i).getRight()<0){
				nubes.get(i).remove();
				nubes.remove(i);
			}
		}
		for(i=0;i<monedas.size();i++){
			if(monedas.get(i).getRight()<0){
				monedas.get(i).remove();
				monedas.remove(i);
			}
		}
	}
	public void salenNubes(){
		// Fires at once and then every 2 seconds; random(0,3) includes both ends, so any of the
		// four variants can be picked.
		timer1.scheduleTask(new Timer.Task(){

			@Override
			public void run() {
				rnd=MathUtils.random(0,3);
	 			if(rnd==0){
	 				nube=new Image(nube1);
	 			}
	 			if(rnd==1){
	 				nube=new Image(nube2);
	 			}
	 			if(rnd==2){
	 				nube=new Image(nube3);
	 			}
	 			if(rnd==3){
	 				nube=new Image(nube4);
	 			}
	 			nube.setSize(100f*w,60f*h);
	 			// The cloud travels from the right edge to minus two widths in 13 seconds, ending
	 			// with its right edge below 0 so comprobarListas removes it; at 800 wide a
	 			// 100-pixel cloud goes from 800 to -200.
	 			nube.setPosition(ancho,MathUtils.random(300,400)*h);
	 			nube.addAction(Actions.moveTo(-nube.getWidth()*2f, nube.getY(),13f));
	 			stage.addActor(nube);
	 			nubes.add(nube);
			}
			
		},0f,2f);
	}
	public void salenMonedas(){
		// First fires after 5 seconds, then every 5; each run places five coins 30 design units
		// apart from the right edge, each at its own random height between 300 and 380 units.
		timer1.scheduleTask(new Timer.Task(){

			@Override
			public void run() {
				for(int l=0;l<5;l++){
					moneda=new Moneda(monedaT,3f);
					moneda.setPosition(ancho+(30f*w)*l,MathUtils.random(300,380)*h);
					stage.addActor(moneda);
					monedas.add(moneda);
				}
			}
			
		},5,5);
	}
	@Override
	public void dispose() {
		// Only objects created in show are disposed here; the textures and the click sound come
		// from MiJuego.manager.
		stage.dispose();
		stageS.dispose();
		font.dispose();
		font1.dispose();
	}
	

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		timer1.stop();
	}
	@Override
	public void pause() {
		super.pause();
	}

}
