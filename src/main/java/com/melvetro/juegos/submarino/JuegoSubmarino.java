/*
 * Runs one round of a side-scrolling submarine shooter as a libGDX screen. show loads the shared
 * assets and builds the player, the HUD counters, the pause and end windows, the map and the
 * camera, then starts the timers that spawn enemies, bombs and enemy shots. Each render frame
 * scrolls the map, moves actors through stage.act, tests hits and drops actors that have left the
 * screen. Touches reach this class as an InputProcessor: holding a finger down fires torpedoes and
 * dragging moves the player. A hit on the player calls finJuego, which freezes play and passes
 * input to the end window; hide saves the score and frees everything show built.
 */
package com.melvetro.juegos.submarino;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;
import com.melvetro.juegos.carreras.Distancia;
import com.melvetro.juegos.correr.Moneda;

import java.util.ArrayList;

/**
 * Game state lives in fields shared by render, the timer tasks and the listeners; the actor fields
 * misil, bomba and enemy1 to enemy3 and the indices i, j, k are reused as scratch by several of
 * them.
 */
public class JuegoSubmarino extends Pantalla implements InputProcessor {
	/*clase donde esta el juego
	 * */
	
	//pantalla y juego	
	private Stage stage, stageP;//stage principal, stage de ventana
	private OrthographicCamera camara;
	private InputMultiplexer multiplexor;
	
	/**
	 * Scale factors from the 800 by 480 design size to the real screen; on a 1600 by 960 display
	 * both are 2, so the player's 90 by 50 size becomes 180 by 100 pixels.
	 */
	private float w, h; //radio de escalado
	private float ancho, alto; //ancho y alto pantalla
	private boolean pause;//estado del juego
	/**
	 * Seconds of play, advanced by 0.25 on each timerT tick; spawn tasks compare it against 40,
	 * 60, 90 and 100 to unlock harder content.
	 */
	private float tiempo; //contador tiempo en el juego
	/**
	 * Set in show to a value from 1 up to but not including 2 and lowered by delta each frame;
	 * render scrolls the camera only while it is below 2, which holds from the first frame.
	 */
	private float timer;
	/**
	 * sub1 holds the enemies with health; sub2 holds both straight-moving kinds; misiles holds the
	 * player's torpedoes; misiles2 holds enemy shots; bombas holds both bomb kinds.
	 */
	private Submarino submarino,enemy1,enemy2,enemy3,misil,bomba;
	private ArrayList<Submarino> sub1,sub2,misiles,misiles2,bombas;

	private TextureRegion subTexture,enemy1T,enemy2T,enemy3T,misilT,misil2T,bombaT,bombaT1,cadenaT;
	private Texture monedaT;
	private boolean sonido;
	private int vol;
	/**
	 * puntos and monedasCuenta are on the HUD, while punts, monedasC and total are shown in the
	 * end window; every hit or pickup adds to both of its pair.
	 */
	private Distancia puntos,punts,monedasC,total,monedasCuenta;
	
	
	//mapa
	private TiledMap mapa;
	private TiledMapRenderer verMapa;
	
	//monedas
	private ArrayList<Moneda> monedas;
	private Moneda moneda;
	
	//explosion efecto al desaparecer enemigo
	private Explosion explosion;
	/**
	 * Loop indices shared as fields by colisiones, comprobarListas and two spawn tasks.
	 */
	private int i,j,k;
	
	//controles y botones
	private Button pausa,boton,botonR,botonSalir,botonSalir1;
	private Window ventana,ventanaF;
	private Estilos estilo;
	
	//audio
	private Music musica;
	private Sound disparo,sonidoMoneda,click,exploS;
	
	//temporizadores
	private Timer timer1,timer2,timerT;
	
	//guardar datos
	private Score score;
	private AdHandler adHandler;
	
	public JuegoSubmarino(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.hideAds();
		ancho=Gdx.graphics.getWidth();
		alto=Gdx.graphics.getHeight();
		w=ancho/800;
		h=alto/480;
		timer1=new Timer();
		timer2=new Timer();
		timerT=new Timer();
		timer=1+(float)Math.random();
		tiempo=0;
		pause = false; //estado inicial
		score=new Score();
		stage = new Stage(new ScreenViewport());//esenario principal
		stageP=new Stage(new ScreenViewport());//ventana pausa
		// The braces after this call form a plain block; vol is 1 with sound on and 0 otherwise,
		// and every play(vol) and the music volume use it.
		sonido=GuardarDatos.getSonido();{
			if(sonido){
				vol=1;
			}else vol=0;
		}
		
		//procesador eventos
		multiplexor = new InputMultiplexer();//anyadir varios
	    multiplexor.addProcessor(this);
	    multiplexor.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexor);	//anyadir procesador base
	
		//define imagenes
		subTexture = new TextureRegion(MiJuego.manager.get("data/submarinos.png",Texture.class),0,0,96,64);
		enemy1T = new TextureRegion(MiJuego.manager.get("data/submarinos.png",Texture.class),96,0,128,64);
		enemy2T = new TextureRegion(MiJuego.manager.get("data/submarinos.png",Texture.class),0,64,96,64);
		enemy3T = new TextureRegion(MiJuego.manager.get("data/submarinos.png",Texture.class),96,64,96,64);
		misilT = new TextureRegion(MiJuego.manager.get("data/armas.png",Texture.class),80,32,48,20);
		misil2T =new TextureRegion(MiJuego.manager.get("data/armas.png",Texture.class),80,0,48,20);
		bombaT=new TextureRegion(MiJuego.manager.get("data/armas.png",Texture.class),0,0,64,64);
		bombaT1=new TextureRegion(MiJuego.manager.get("data/armas.png",Texture.class),0,64,64,64);
		cadenaT=new TextureRegion(MiJuego.manager.get("data/armas.png",Texture.class),64,0,16,128);
		monedaT=MiJuego.manager.get("data/moneda.png", Texture.class);		
		
		//sonidos
		click=MiJuego.manager.get("sonidos/click.ogg",Sound.class);
		sonidoMoneda=MiJuego.manager.get("sonidos/coin.ogg",Sound.class);
		disparo=MiJuego.manager.get("sonidos/disparo.ogg",Sound.class);
		exploS=MiJuego.manager.get("sonidos/explosion.ogg",Sound.class);
		musica=MiJuego.manager.get("sonidos/water_song.ogg",Music.class);
		musica.setLooping(true);
		musica.setVolume(vol);
		musica.play();
		
		//submarino del jugador
		submarino = new Submarino(subTexture);
		submarino.setSize(90*w,50*h);
		submarino.setPosition(20*w,200*h);
		
		//listas actores:enemigos,proyectiles
		sub1=new ArrayList<Submarino>();
		sub2=new ArrayList<Submarino>();
		misiles=new ArrayList<Submarino>();
		misiles2=new ArrayList<Submarino>();
		bombas=new ArrayList<Submarino>();
		monedas=new ArrayList<Moneda>();
		
		//contadores de puntos y monedas
		puntos=new Distancia(0.8f*w,"PUNTOS","",false);
		puntos.setPosition(50*w, 30*h);
		puntos.colorear("620000");
		puntos.conteo=0;
		monedasCuenta=new Distancia(0.8f*w,"MONEDAS","",false);
		monedasCuenta.setPosition(600*w, 30*h);
		monedasCuenta.colorear("620000");
		monedasCuenta.conteo=0;
		// The padded labels line the names up in the end window's single column.
		punts=new Distancia(0.9f*w,"PUNTOS     ","",false);
		punts.conteo=0;
		// The x10 suffix matches render, where each coin is worth 10 toward total.
		monedasC=new Distancia(0.9f*w,"MONEDAS    ","x10",false);
		monedasC.conteo=0;
		total=new Distancia(0.9f*w,"TOTAL      ","",true);
		total.conteo=0;
		//ventana de pausa
		estilo=new Estilos();
		ventana=new Window("PAUSA",estilo.estiloVentana());	
		boton=new Button(estilo.estiloBotonReturn());	
		// Undoes estadoPausa: it restarts the three stopped timers, resumes the music and hands
		// input back to the multiplexer.
		boton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				Gdx.input.setInputProcessor(multiplexor);
				pause=false;
				timer1.start();
				timer2.start();
				timerT.start();
				ventana.setVisible(false);
				musica.play();
			}
		});
		
		
		botonSalir=new Button(estilo.estiloBotonMenu());
		botonSalir.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);

				game.setScreen(game.MENUSUB);
			}
		});
		botonSalir1=new Button(estilo.estiloBotonMenu());
		botonSalir1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);

				game.setScreen(game.MENUSUB);
			}
		});
		botonR=new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);

				game.setScreen(game.JUEGOSUB);
			}
		});
		// One row holds retry, a 100-wide empty spacer and menu.
		Table tabla=new Table();
		tabla.add(botonR).size(80*w,80*h);
		tabla.add().size(100*w,70*h);
		tabla.add(botonSalir1).size(80*w,80*h);

		//misma ventana pero con puntuacion y botones al acabar
		ventanaF=new Window("PUNTOS",estilo.estiloVentana());
		ventanaF.setVisible(false);		
		ventanaF.padTop(60*h);
		ventanaF.setSize(450*w,350*h);
		// Centred by subtracting half its size from the screen centre; at 800 by 480 with w and h
		// both 1 it is 450 by 350 at (175, 65).
		ventanaF.setPosition(ancho/2-ventanaF.getWidth()/2, alto/2-ventanaF.getHeight()/2);		
		// The negative top padding pulls the first row up into the window's 60*h top padding.
		ventanaF.add(punts).size(300*w,30*h).center().padTop(-50*h).row();
		ventanaF.add(monedasC).size(300*w,30*h).center().padTop(-10*h).row();
		ventanaF.add(total).size(300*w,30*h).center().padTop(0*h).row();
		ventanaF.add(tabla).center().padTop(50*h);
		stageP.addActor(ventanaF);
		
		//configurar ventana de pausa
		ventana.setVisible(false);
		ventana.padTop(45*h);
		ventana.setSize(300*w,200*h);
		ventana.setPosition(ancho/2-ventana.getWidth()/2, alto/2-ventana.getHeight()/2);	
		ventana.add(boton).size(80*w,80*h).left();
		ventana.add().size(40*w,80*h);
		ventana.add(botonSalir).size(80*w,80*h).right();

		//boton pausa
		pausa=new Button(estilo.estiloPausa());
		pausa.setSize(40*w,40*h);
		// Placed from the top-right corner; at 800 by 480 with scale 1 it sits at (740, 380).
		pausa.setPosition(ancho-pausa.getWidth()*1.5f,alto-pausa.getHeight()*2.5f);
		pausa.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					click.play(vol);

					estadoPausa();
				}			
		});
		
		//anyadir actores al stage
		stage.addActor(puntos);
		stage.addActor(monedasCuenta);
		stage.addActor(submarino);
		
		//camara
		camara=new OrthographicCamera();
		// The view is always 800 by 480 world units, whatever the screen size, so the map scales
		// with the display.
		camara.setToOrtho(false, 800,480);
		
		//mapa
		mapa=new TmxMapLoader().load("data/fondomar.tmx");
		verMapa=new OrthogonalTiledMapRenderer(mapa);
		
		// With delay 0 and interval 0.25 it first runs at once, so tiempo tracks play time while
		// timerT runs; stopping the timer in a pause freezes it.
		timerT.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				tiempo=tiempo+0.25f;				
			}			
		},0,0.25f);
		
		salenEnemigos();	
	}
	
	
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT|GL20.GL_DEPTH_BUFFER_BIT);
		// The colour set after the clear is the one the next frame's clear uses.
		Gdx.gl.glClearColor(0,0,0,1);
		
		// Bringing it to the front every frame keeps the pause button last: drawn above every
		// enemy, coin and explosion added since, and first to get touches.
		stage.addActor(pausa); //se vuelve a anyadir en cada frame
		pausa.toFront();
		
		// Actions move actors only inside act, so skipping it freezes every enemy, shot and coin
		// while paused; stageP still acts below.
		if(!pause){
			stage.act(); //con el act se mueve el juego
		}
		verMapa.setView(camara);
		verMapa.render();
		timer-=delta;
		if(timer<2 && !pause){
			camara.update();
			// At 2 units a frame the view reaches 3600 and jumps back to 400, the centre of the
			// first 800-wide view set by setToOrtho, so the background loops.
			camara.position.x+=2;//velocidad del mapa mayor es mas rapido
		}
		if(camara.position.x>3600){//reset mapa
			camara.position.x=400;
		}

		// Once the game is over or paused nothing more can hit.
		if(!pause)
			colisiones();
		// Culling still runs while paused or after the game ends.
		comprobarListas();

		stage.draw();
		stageP.act();
		stageP.draw();
				
		//recoger datos score
		total.conteo=punts.conteo+monedasC.conteo*10;
		score.setPuntos(total.conteo);
	}
	/**
	 * Each list entry is taken off both the stage and its list once it has left the screen:
	 * torpedoes once their left edge is past the right side, everything else once its right edge
	 * is below zero.
	 */
	private void comprobarListas(){
		//liberar memoria
		for(i=0;i<misiles.size();i++){
			if(misiles.get(i).getX()>ancho){
				misiles.get(i).remove();
				misiles.remove(i);
			}
		}
		for(i=0;i<misiles2.size();i++){
			if(misiles2.get(i).getRight()<0){
				misiles2.get(i).remove();
				misiles2.remove(i);
			}
		}
		for(i=0;i<sub2.size();i++){
			if(sub2.get(i).getRight()<0){
				sub2.get(i).remove();
				sub2.remove(i);
			}
		}
		for(i=0;i<sub1.size();i++){
			if(sub1.get(i).getRight()<0){
				sub1.get(i).remove();
				sub1.remove(i);
			}
		}
		for(i=0;i<bombas.size();i++){
			if(bombas.get(i).getRight()<0){
				bombas.get(i).remove();
				bombas.remove(i);
			}
		}
		for(i=0;i<monedas.size();i++){
			if(monedas.get(i).getRight()<0){
				monedas.get(i).remove();
				monedas.remove(i);
			}
		}
	}
	/**
	 * One Explosion is created per call, and each explosionEnemigo call in this pass resizes,
	 * repositions and re-adds that same actor.
	 */
	private void colisiones(){
		//colisiones con acciones despues
		//submarino tipo2 - se mueve en linea recta
		explosion=new Explosion();
		// A torpedo hit removes both actors, adds 10 points to each counter and drops 3 coins; the
		// break leaves the torpedo loop for this enemy.
		for(j=0;j<sub2.size();j++){
			enemy2=sub2.get(j);
			for(i=0;i<misiles.size();i++){
				misil=misiles.get(i);
				if(misil.getBounds().overlaps(sub2.get(j).getBounds())){
					misiles.get(i).remove();
					misiles.remove(i);
					sub2.get(j).remove();
					sub2.remove(j);
					explosionEnemigo(enemy2,80,80);
					puntos.conteo+=10;
					punts.conteo+=10;
					salenMonedas(enemy2,3);
					exploS.play(vol);
					break;
				}
			}
			try{
				if(submarino.getBounds().overlaps(enemy2.getBounds())){
					// The enemy itself is taken out: a torpedo may have removed it from the list
					// already, moving another enemy to index j.
					enemy2.remove();
					sub2.remove(enemy2);
					explosionEnemigo(enemy2,80,80);
					submarino.remove();
					explosionEnemigo(submarino,80,80);	
					exploS.play(vol);
					finJuego();
					break;
				}
			}catch(IndexOutOfBoundsException e){
				j++;
			}
		}
		//submarino tipo1 -tiene vida y dispara
		for(k=0;k<sub1.size();k++){
			enemy1=sub1.get(k);
			for(i=0;i<misiles.size();i++){
				misil=misiles.get(i);
				try{
					if(misil.getBounds().overlaps(enemy1.getBounds())){
						misiles.get(i).remove();
						misiles.remove(i);
						enemy1.sumVida(-0.5f);
						if(enemy1.getVida()<=0){
							sub1.get(k).remove();
							sub1.remove(k);
							explosionEnemigo(enemy1,100,100);
							puntos.conteo+=20;
							punts.conteo+=20;
							exploS.play(vol);
							salenMonedas(enemy1,5);
						}
						break;
					}
				}catch(IndexOutOfBoundsException e){
					i++;
				}
			}
			try{
				if(submarino.getBounds().overlaps(enemy1.getBounds())){
					enemy1.remove();
					sub1.remove(enemy1);
					explosionEnemigo(enemy1,80,80);
					submarino.remove();
					explosionEnemigo(submarino,80,80);
					exploS.play(vol);
					finJuego();
					break;
				}
			}catch(IndexOutOfBoundsException e){
				i++;
			}
		}
		//bombas enemigas
		for(j=0;j<bombas.size();j++){
			bomba=bombas.get(j);
			for(i=0;i<misiles.size();i++){
				misil=misiles.get(i);
				if(misil.getBounds().overlaps(bomba.getBounds())){
					misiles.get(i).remove();
					misiles.remove(i);
					bombas.get(j).remove();
					bombas.remove(j);
					explosionEnemigo(bomba,55,55);
					puntos.conteo+=5;
					punts.conteo+=5;
					exploS.play(vol);
					salenMonedas(bomba,1);
					break;
				}
			}
			if(submarino.getBounds().overlaps(bomba.getBounds())){
				bomba.remove();
				bombas.remove(bomba);
				explosionEnemigo(bomba,55,55);
				submarino.remove();
				explosionEnemigo(submarino,80,80);
				exploS.play(vol);
				finJuego();
				// The break stops testing further bombs once the round is over.
				break;
			}				
		}
		//misiles enemigos
		for(j=0;j<misiles2.size();j++){
			misil=misiles2.get(j);
			if(submarino.getBounds().overlaps(misil.getBounds())){
				misiles2.get(j).remove();
				misiles2.remove(j);
				submarino.remove();
				explosionEnemigo(submarino,80,80);
				exploS.play(vol);
				finJuego();
				break;
			}
		}
		//monedas cojer
		for(j=0;j<monedas.size();j++){
			moneda=monedas.get(j);
			if(moneda.getBounds().overlaps(submarino.getBounds())){
				monedas.get(j).remove();
				monedas.remove(j);
				sonidoMoneda.play(vol);
				monedasCuenta.conteo++;
				monedasC.conteo++;
				
			}
		}
	}
	
	/**
	 * Centres an explosion of ancho by alto design units on the actor; an enemy at (300, 200)
	 * sized 110 by 50 with an 80 by 80 blast at scale 1 puts it at (315, 185).
	 */
	private void explosionEnemigo(Submarino enemigo,float ancho,float alto){
		explosion.setSize(w*ancho,h*alto);
		explosion.setPosition(enemigo.getX()+enemigo.getWidth()/2-explosion.getWidth()/2,
							  enemigo.getY()+enemigo.getHeight()/2-explosion.getHeight()/2);
		stage.addActor(explosion);
	}
	
	/**
	 * Every spawn task sits on timer2, so a pause stops them all and finJuego removes them; each
	 * call is scheduleTask(task, first delay, interval) in seconds.
	 */
	private void salenEnemigos(){
		//submarinos tipo1 a partir de 60s
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				// Every 6 seconds once tiempo reaches 60, an enemy with health enters at the right
				// edge and reaches x = -200*w in 4 seconds.
				if(tiempo>=60){
				enemy1=new Submarino(enemy1T);
				enemy1.setSize(140*w,70*h);
				enemy1.setPosition(ancho,MathUtils.random(70, 400)*h);
				enemy1.addAction(Actions.moveTo(-200*w,enemy1.getY(),4));
				stage.addActor(enemy1);
				sub1.add(enemy1);
				
				}
			}
		},6,6);
		
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				// From 90 seconds, each enemy in sub1 whose right edge is on screen fires once a
				// second, a shot that travels 1.5 screen widths left in 3 seconds.
				if(tiempo>=90){
					for(i=0;i<sub1.size();i++){
						if(sub1.get(i).getRight()<ancho){
							misil =new Submarino(misil2T);
							misil.setSize(20*w,10*h);
							misil.setPosition(sub1.get(i).getX()+30*w, sub1.get(i).getY());
							misil.addAction(Actions.moveTo(misil.getX()-1.5f*ancho,misil.getY(),3));
							disparo.play(vol);
							stage.addActor(misil);
							misiles2.add(misil);
						}
					}
				}
			}					
		},1,1);
		
		// This kind appears every 2 seconds in the upper band of 230 to 400; the next kind appears
		// after 2 seconds, then every 3, in the lower band of 70 to 180; both go in sub2.
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				enemy2=new Submarino(enemy2T);
				enemy2.setSize(110*w,50*h);
				enemy2.setPosition(ancho,MathUtils.random(230, 400)*h);
				enemy2.addAction(Actions.moveTo(-200*w,enemy2.getY(),4));
				stage.addActor(enemy2);
				sub2.add(enemy2);
			}			
		},2,2);
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				enemy3=new Submarino(enemy3T);
				enemy3.setSize(110*w,50*h);
				enemy3.setPosition(ancho,MathUtils.random(70, 180)*h);
				enemy3.addAction(Actions.moveTo(-200*w,enemy3.getY(),4));
				stage.addActor(enemy3);
				sub2.add(enemy3);
			}			
		},2,3);
		//enemigos tipo2 disparan a partir de 100s
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {	
				if(tiempo>=100){
					for(i=0;i<sub2.size();i++){
						if(sub2.get(i).getRight()<ancho){
							misil =new Submarino(misil2T);
							misil.setSize(20*w,10*h);
							misil.setPosition(sub2.get(i).getX()+w*5,
										sub2.get(i).getY()+h*5);
							misil.addAction(Actions.moveTo(misil.getX()-1.5f*ancho,misil.getY(),3));
							disparo.play(vol);
							stage.addActor(misil);
							misiles2.add(misil);
						}
					}					
				}
			}			
		},1,1);
		//bombas que caen del cielo
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				// From 40 seconds a bomb drops from the top edge at a random x and reaches y =
				// 50*h while drifting one screen width left over 6 seconds.
				if(tiempo>=40){
					bomba= new Submarino(bombaT1);
					bomba.setSize(w*50,w*50);
					bomba.setPosition(MathUtils.random(300, 700)*w, alto);
					bomba.addAction(Actions.moveTo(bomba.getX()-ancho,50*h,6));
					stage.addActor(bomba);
					bombas.add(bomba);
				}
			}			
		},2,2);
		//bombas con cadena que salen de los lados
		timer2.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				bomba= new Submarino(bombaT);
				bomba.setSize(w*50,w*50);
				bomba.setPosition(ancho, MathUtils.random(70, 150)*h);
				// The chain stretches from 20*h up to 10*h below the bomb and moves the same
				// distance over the same 8 seconds, so it stays under the bomb; it is in no list,
				// so colisiones never tests it.
				Image cadena=new Image(cadenaT);
				cadena.setSize(15*w,bomba.getY()-10*h);
				cadena.setPosition(bomba.getX()+bomba.getWidth()/2-cadena.getWidth()/2,20*h);
				bomba.addAction(Actions.moveTo(bomba.getX()-ancho*1.2f,bomba.getY(),8));
				cadena.addAction(Actions.moveTo(cadena.getX()-ancho*1.2f,cadena.getY(),8));
				stage.addActor(cadena);
				stage.addActor(bomba);
				bombas.add(bomba);
			}			
		},2,5);
		
		
		
	}
	
	/**
	 * Fires at once, then every 0.5 seconds until touchUp clears timer1; each torpedo starts
	 * three-quarters along the player and 15*h up, and travels 1.5 screen widths in 2 seconds.
	 */
	private void lanzarMisil(){
		timer1.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				misil=new Submarino(misilT);
				misil.setSize(20*w,10*h);
				misil.setPosition(submarino.getX()+submarino.getWidth()*3/4,submarino.getY()+15*h);
				misil.addAction(Actions.moveTo(misil.getX()+1.5f*ancho, misil.getY(),2));
				disparo.play(vol);
				stage.addActor(misil);
				misiles.add(misil);
			}
		},0,0.5f);
	}
	
	/**
	 * Coins start 20*w apart to the right of the enemy's x; their targets are
	 * -100*w-(numero-l)*30, so three coins at scale 1 head for -190, -160 and -130 over 5 seconds.
	 */
	public void salenMonedas(Submarino enemigo,int numero){
		for(int l=0;l<numero;l++){
			moneda=new Moneda(monedaT,3);
			moneda.setPosition(enemigo.getX()+l*20*w,enemigo.getY()+moneda.getHeight()/2);
			moneda.addAction(Actions.moveTo(-100*w-(numero-l)*30,moneda.getY(),5));
			stage.addActor(moneda);
			monedas.add(moneda);
		}
	}
	/**
	 * Unlike estadoPausa, clear drops the scheduled tasks, so nothing can spawn or score again
	 * this round.
	 */
	private void finJuego(){
		pause=true;
		Gdx.input.setInputProcessor(stageP);
		ventanaF.setVisible(true);
		timer1.clear();
		timer2.clear();
		timerT.clear();
		
		musica.stop();
	}
	
	/**
	 * stop keeps the scheduled tasks, so the pause window's button can continue them with start;
	 * input goes to stageP, so only that window reacts.
	 */
	private void estadoPausa(){
		timerT.stop();
		timer1.stop();
		timer2.stop();
		pause=true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(stageP);
		stageP.addActor(ventana);
		musica.pause();
	}

	@Override
	public void dispose() {
		stage.dispose();
		stageP.dispose();
		mapa.dispose();
		((OrthogonalTiledMapRenderer) verMapa).dispose();
		estilo.dispose();
		puntos.dispose();
		monedasCuenta.dispose();
		punts.dispose();
		monedasC.dispose();
		total.dispose();
	}

	@Override
	public void resume() {
		// After a system pause the game waits in the pause window; its button starts the timers.
		if(!pause){
			timer2.start();
			timerT.start();
		}
		
	}

	@Override
	public void hide() {
		// Dropping the input processor first keeps touches from reaching actors that are about to
		// be disposed.
		Gdx.input.setInputProcessor(null);
		GuardarDatos.addScoreSubmarino(score);
		MiJuego.save();
		musica.stop();
		// What show built is released here; show builds it anew, restart included.
		dispose();
	}

	@Override
	public void pause() {
		// Once the game is over there is nothing to pause, and the pause window's button would
		// start the game again.
		if(!ventanaF.isVisible())
			estadoPausa();
	}
	
	@Override
	public void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Returning false lets stage see the same touch, so a tap on the pause button also starts
		// torpedo fire.
		lanzarMisil();
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// clear removes every timer1 task, so lifting any finger stops all firing.
		timer1.clear();
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		// Screen y grows downward, so alto - y flips it into stage coordinates; the player sits
		// 20*w right of the finger, centred on it vertically.
		submarino.setPosition(x+20*w,alto-y-submarino.getHeight()/2);
		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}


	
}
