/*
 * Runs an endless-runner screen where the player jumps across buildings, picks up coins and is
 * knocked back by boxes, all sized against an 800x480 reference layout. show builds the actors and
 * two overlay windows, then starts repeating Timer tasks that spawn buildings, boxes, clouds and
 * coin rows and count distance. render advances the game stage unless paused, resolves landings
 * and pickups, prunes actors that left the screen, checks for game over and draws the game stage
 * under the overlay stage. The spawned actors are kept both on the stage and in lists, and the
 * shared pause flag gates stage updates, jumps and distance counting. The score is saved when the
 * screen is hidden.
 */
package com.melvetro.juegos.correr;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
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
import com.badlogic.gdx.utils.Timer.Task;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.Score;
import com.melvetro.juegos.carreras.Distancia;

import java.util.ArrayList;

public class JuegoCorrer extends Pantalla implements GestureDetector.GestureListener{
	private Stage stage,stagePausa;
	private Texture personaje,salto,edificioT,edificioT1,edificioT2,edificioT3,monedaT;
	private Personaje scott;
	private Edificio edificio,edificio1;
	private Image fondo;
	private ScrollInfinito fondo1;
	private Sound sonidoMoneda,golpe,monedaCae,click;
	private Music musicaFondo;
	private Estilos estilo;
	private TextureRegion nube1,nube2,nube3,nube4,fondoR,fondoR1;
	/**
	 * distancia and monedasCuenta are the on-screen counters; dist, monedasC and total fill the
	 * end-of-run window, so each coin and distance change is applied to both of a pair.
	 */
	private Distancia distancia,dist,total,monedasC,monedasCuenta;
	private Window ventana,ventanaF;
	/**
	 * w and h scale every layout value from the 800x480 reference size to the real screen; for
	 * example, 1600 px wide gives w=2, so 80*w is 160 px.
	 */
	private float alto,ancho,h,w,velocidadX,velocidadY,contador;
	private Button pausa,botonSalir,botonR,boton,botonSalir1;
	private Moneda moneda,monedilla,monedilla2;
	private ArrayList<Moneda> monedas;
	private ArrayList<Moneda> monedillas;
	private Obstaculo caja,caja2;
	private ArrayList<Obstaculo> cajas;
	private ArrayList<Obstaculo> cajas2;
	private Image nube;
	private ArrayList<Image> nubes;
	private ArrayList<Edificio> edificios;
	/**
	 * pause stops stage updates, jumps and distance counting; colision is true during the half
	 * second after a box hit, when further hits are ignored.
	 */
	private boolean pause,colision;
	private Score score;
	private InputMultiplexer multiplexor;
	/**
	 * timer drives buildings, boxes and coin rows and is stopped when the player falls; timer1
	 * drives clouds and the distance counter.
	 */
	private Timer timer,timer1;
	/**
	 * These counters are fields shared by render-time loops and the timer tasks, not locals.
	 */
	private int rnd,i,j,l,vol;
	private boolean sonido;
	
	public JuegoCorrer(MiJuego game,AdHandler adHandler) {
		super(game);
	}

	@Override
	public void show() {
	alto=Gdx.graphics.getHeight();
	ancho=Gdx.graphics.getWidth();
	w=ancho/800;
	h=alto/480;
	// A saved sound setting of off gives volume 0 for the music and every effect, rather than
	// skipping playback.
	sonido=GuardarDatos.getSonido();
	if(sonido){
		vol=1;
	}else{
		vol=0;
	}
	pause=false;
	velocidadX=3*w;
	velocidadY=100*h;
	score=new Score();
	contador=0;
	colision=false;
	stage=new Stage(new ScreenViewport());
	// The overlay stage reuses the game stage's batch, so both draw with one SpriteBatch.
	stagePausa=new Stage(new ScreenViewport(),stage.getBatch());
	multiplexor=new InputMultiplexer();
	GestureDetector gd=new GestureDetector(this);
	// The gesture detector comes first so taps reach tap() for jumping before the stage sees them
	// for its buttons.
	multiplexor.addProcessor(gd);
	multiplexor.addProcessor(stage);
	Gdx.input.setInputProcessor(multiplexor);
	timer=new Timer();
	timer1=new Timer();
	
	//asignando memoria a la imagenes vacias
	personaje=MiJuego.manager.get("data/player.png",Texture.class);
	salto=MiJuego.manager.get("data/player_salto.png",Texture.class);
	edificioT=MiJuego.manager.get("data/edificio.png",Texture.class);
	edificioT1=MiJuego.manager.get("data/edificio1.png",Texture.class);
	edificioT2=MiJuego.manager.get("data/edificio2.png",Texture.class);
	edificioT3=MiJuego.manager.get("data/edificio3.png",Texture.class);
	monedaT=MiJuego.manager.get("data/moneda.png",Texture.class);
	fondoR=new TextureRegion(MiJuego.manager.get("data/fondo_correr.png",Texture.class));
	fondoR1=new TextureRegion(MiJuego.manager.get("data/edificios.png",Texture.class));
	nube1=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),0,0,128,64);
	nube2=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),128,0,128,64);
	nube3=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),0,64,128,64);
	nube4=new TextureRegion(MiJuego.manager.get("data/nubes.png",Texture.class),128,64,128,64);
	sonidoMoneda=MiJuego.manager.get("sonidos/coin.ogg",Sound.class);
	click=MiJuego.manager.get("sonidos/click.ogg",Sound.class);
	monedaCae=MiJuego.manager.get("sonidos/coin_fall.ogg",Sound.class);
	golpe=MiJuego.manager.get("sonidos/golpe.ogg",Sound.class);
	musicaFondo=MiJuego.manager.get("sonidos/correr.ogg",Music.class);
	musicaFondo.setLooping(true);
	musicaFondo.play();
	musicaFondo.setVolume(vol);
	//creando actores 2D
	distancia=new Distancia(0.8f*w,"DISTANCIA","m", false);
	distancia.setPosition(20*w,30*h);
	distancia.conteo=0;
	monedasCuenta=new Distancia(0.8f*w,"MONEDAS","", false);
	monedasCuenta.setPosition(620*w,30*h);
	monedasCuenta.conteo=0;
	dist=new Distancia(0.9f*w,"DISTANCIA   ","m", false);
	dist.conteo=0;
	monedasC=new Distancia(0.9f*w,"MONEDAS     ","x10", false);
	monedasC.conteo=0;
	total=new Distancia(0.9f*w,"TOTAL       ","", true);
	total.conteo=0;
	fondo=new Image(fondoR);
	fondo.setSize(ancho, alto);
	fondo1=new ScrollInfinito(fondoR1);
	scott=new Personaje(personaje,salto);
	scott.setPosition(80*w,200*h);
	edificios=new ArrayList<Edificio>();
	nubes=new ArrayList<Image>();
	monedas=new ArrayList<Moneda>();
	monedillas=new ArrayList<Moneda>();
	cajas=new ArrayList<Obstaculo>();
	cajas2=new ArrayList<Obstaculo>();
	estilo=new Estilos();
	ventana=new Window("PAUSA",estilo.estiloVentana());
	boton=new Button(estilo.estiloBotonReturn());
	 // Resuming undoes estadoPausa step by step: input goes back to the multiplexer, both timers
	 // and the music restart, and the window hides.
	 boton.addListener(new ClickListener(){
		 public void clicked(InputEvent event, float x, float y) {
			 click.play(vol);
			 Gdx.input.setInputProcessor(multiplexor);
				pause=false;
				timer1.start();
				timer.start();
				musicaFondo.play();
			 ventana.setVisible(false);
		}
	 });
	 botonSalir=new Button(estilo.estiloBotonMenu());
	 botonSalir.addListener(new ClickListener(){
		 public void clicked(InputEvent event, float x, float y) {
			 click.play(vol);
			 game.setScreen(game.MENUCORRER);
		}
	 });
	 botonSalir1=new Button(estilo.estiloBotonMenu());
	 botonSalir1.addListener(new ClickListener(){
		 public void clicked(InputEvent event, float x, float y) {
			 click.play(vol);
			 game.setScreen(game.MENUCORRER);
		}
	 });
	 // Restarting sets the CORRER screen again, so show runs anew and rebuilds all state from
	 // zero.
	 botonR=new Button(estilo.estiloBotonReturn());
	 botonR.addListener(new ClickListener(){
		 public void clicked(InputEvent event, float x, float y) {
			 click.play(vol);
			 game.setScreen(game.CORRER);
		}
	 });
	 Table tabla=new Table();
	 tabla.add(botonR).size(80*w,80*h);
	 tabla.add().size(100*w, 70*h);
	 tabla.add(botonSalir1).size(80*w,80*h);
	 ventanaF=new Window("PUNTOS", estilo.estiloVentana());
	 ventanaF.setVisible(false);
	 ventanaF.padTop(60*h);
	 ventanaF.setSize(450*w,350*h);
	 // Centers the window: its left edge sits half its width left of the screen's middle.
	 ventanaF.setPosition(-ventanaF.getWidth()/2+ancho/2,-ventanaF.getHeight()/2+alto/2);
	 ventanaF.add(dist).size(300*w,30*h).center().padTop(-50*h).row();
	 ventanaF.add(monedasC).size(300*w,30*h).center().padTop(-10*h).row();
	 ventanaF.add(total).size(300*w,30*h).center().padTop(0).row();
	 ventanaF.add(tabla).center().padTop(50*h);
	 stagePausa.addActor(ventanaF);
	 ventana.setVisible(false);
	 ventana.padTop(45*h);
	 ventana.setSize(300*w,200*h);
	 ventana.setPosition(-ventana.getWidth()/2+ancho/2,-ventana.getHeight()/2+alto/2);
	 ventana.add(boton).size(80*w,80*h).left();
	 ventana.add().size(40*w,80*h);
	 ventana.add(botonSalir).size(80*w,80*h).right();
	 pausa=new Button(estilo.estiloPausa());
	 pausa.setSize(40*w,40*h);
	 pausa.setPosition(ancho-pausa.getWidth()*1.5f,alto-pausa.getHeight()*2.5f);
	 pausa.addListener(new ClickListener(){
		 public void clicked(InputEvent event, float x, float y) {
			  click.play(vol);
			 estadoPausa();
		}
	 });	 
	 stage.addActor(fondo);
	 stage.addActor(fondo1);
	 // The two starting buildings sit at x=0 and x=1000*w, so the player starts over the first;
	 // edificio1 stays pointing at the second one.
	 for ( i = 0; i < 2; i++) {
			edificio1=new Edificio(edificioT,velocidadX);
			edificio1.setSize(870*w,300*h);
			edificio1.setPosition(i*1000*w,-100*h);
			stage.addActor(edificio1);
			edificios.add(edificio1);
		}
	 // pause was just set to false, so the spawners are always scheduled here.
	 if(!pause){
		 salenNubes();
		 salenMonedas();
		 salenEdificios();
	 }
	 recorrido();
	}

	@Override
	public void render(float delta) {
		 Gdx.gl.glClearColor(0, 1, 1, 1);//PARA PINTAR EL FONDO
		 Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);//LIMPIAR DISPLAY
		 // Stage.act() with no argument uses the frame time capped at 1/30 s; skipping it freezes
		 // every actor and action, including the hit cooldown.
		 if(!pause){
		 stage.act(); //GESTION DE EVENTOS
		 }
		 // Bringing them to the front every frame keeps the player, pause button and counters
		 // drawn above anything spawned since the last frame.
		 stage.addActor(scott); //AÑADIENDO PERSONAJE AL STAGE
		 stage.addActor(pausa);
		 stage.addActor(distancia);
		 stage.addActor(monedasCuenta);
		 scott.toFront();
		 pausa.toFront();
		 distancia.toFront();
		 monedasCuenta.toFront();
		 Colisiones();
		 comprobarListas();
		 finDelJuego();
		 // Box hits subtract 2 coins, so a count of 1 would drop to -1; this clamps both counters
		 // back to 0 together.
		 if(monedasC.conteo<=0 || monedasCuenta.conteo<=0){
			monedasCuenta.conteo=0;
			monedasC.conteo=0;
		 }
		 stage.draw(); //DIBUJO STAGE
		 // The overlay stage always acts and draws so its windows stay live while the game stage
		 // is frozen.
		 stagePausa.act();
			stagePausa.draw();
		 // Each coin is worth 10 points: 120 m and 3 coins give 120 + 30 = 150.
		 total.conteo=dist.conteo+monedasC.conteo*10;
		 score.setPuntos(total.conteo);
	}
	/**
	 * Removes actors whose right edge has passed x=0, from both the stage and the matching list,
	 * so the two stay in step.
	 */
	private void comprobarListas() {
		for ( i = 0; i < edificios.size(); i++) {
			if(edificios.get(i).getRight()<0){
				edificios.get(i).remove();
				edificios.remove(i);
			}
		}
		for (i=0;i< monedas.size();i++){
			if(monedas.get(i).getRight()<0){
				monedas.get(i).remove();
				monedas.remove(i);
			}
		}
		for ( i = 0; i < nubes.size(); i++) {
			if(nubes.get(i).getRight()<0){
				nubes.get(i).remove();
				nubes.remove(i);
			}
		}
		for(i=0;i< cajas.size();i++){
			// Boxes are also dropped once they have fallen fully below the screen.
			if(cajas.get(i).getRight()<0 || cajas.get(i).getTop()<0){
				cajas.get(i).remove();
				cajas.remove(i);
			}
		}
		
		for(i=0;i< cajas2.size();i++){
			if(cajas2.get(i).getRight()<0 || cajas2.get(i).getTop()<0){
				cajas2.get(i).remove();
				cajas2.remove(i);
			}
		}	
		for(i=0;i< monedillas.size();i++){
			// Dropped coins go once they fall below the player's y or leave the left edge.
			if(monedillas.get(i).getY()<scott.getY() || monedillas.get(i).getX()<0){
				monedillas.get(i).remove();
				monedillas.remove(i);
			}
		}
	}

	/**
	 * Landing works by snapping: while the player overlaps a building and is still at or above
	 * 130*h, it is put on the roof and its vertical speed zeroed, which is what tap() needs to
	 * allow the next jump.
	 */
	private void Colisiones() {
		  if(scott.getBounds().overlaps(edificio1.getBounds()) && scott.getY()>=130*h){
			   scott.setPosition(scott.getX(),edificio1.getTop());
			   scott.velocidadY=0;
			  }
		  for ( i = 0; i < edificios.size(); i++) {
			edificio=edificios.get(i);	
		   if(scott.getBounds().overlaps(edificio.getBounds()) && scott.getY()>=130*h){
			   scott.setPosition(scott.getX(),edificio.getTop());
			   scott.velocidadY=0;
			  }
		  // Below 130*h the player is treated as falling between buildings: building and
		  // background actions are cleared and timer is stopped, so nothing new spawns while
		  // finDelJuego waits for the player to leave the screen.
		  if(scott.getY()<130*h){
		   edificios.get(i).clearActions();
		   timer.stop();
		   fondo1.clearActions();
		  }
		  }
		 for ( i = 0; i < monedas.size(); i++) {
			moneda=monedas.get(i);
			// A pickup removes the coin at once and raises both coin counters by one.
			if(scott.getBounds().overlaps(moneda.getBounds())){
			  monedas.get(i).remove();
			  monedas.remove(i);
			  sonidoMoneda.play(vol);
			  monedasC.conteo++;
			  monedasCuenta.conteo++;
			}
		}

		for ( i = 0; i < cajas.size(); i++) {
			caja=cajas.get(i);
			// The colision flag gives a 0.5 s grace period so one box cannot register again on the
			// following frames; the player blinks 4 times at 0.1 s each meanwhile.
			if(scott.getBounds().overlaps(caja.getBounds()) && !colision){
				scott.addAction(Actions.repeat(4,Actions.sequence(Actions.alpha(0.5f,0.05f),Actions.alpha(1f,0.05f))));
				caja.addAction(Actions.parallel(Actions.rotateBy(-110,0.5f),Actions.moveBy(50*w,0,0.5f)));
				colisionoNo();
				caenMonedas(scott);
				golpe.play(vol);
				monedasC.conteo-=2;
				monedasCuenta.conteo-=2;
		}
			for ( j = 0; j < edificios.size(); j++) {
				// A box within 20*h of a roof top is set on it and its vertical speed zeroed, so
				// it rides on the building.
				if(caja.getBounds().overlaps(edificios.get(j).getBounds())){
			if(caja.getY()>=(edificios.get(j).getTop()-20*h)){
				caja.setPosition(caja.getX(),edificios.get(j).getTop());
				caja.velocidady=0;
				}
				}
			if(caja.getBounds().overlaps(caja.getBounds())){
			if(caja.getY()>=(caja.getTop()-5*h)){
				caja.setPosition(caja.getX(),edificios.get(j).getTop()+40*h);
				caja.velocidady=0;
			  }
		     }
		  }
	   }
		for (i=0;i< cajas2.size();i++){
			caja2=cajas2.get(i);
			if(scott.getBounds().overlaps(caja2.getBounds()) && !colision){
				scott.addAction(Actions.repeat(4,Actions.sequence(Actions.alpha(0.5f,0.05f),Actions.alpha(1f,0.05f))));
				caja2.addAction(Actions.parallel(Actions.rotateBy(-100,0.5f),Actions.moveBy(50*w,0,0.5f)));
				colisionoNo();
				caenMonedas(scott);
				golpe.play(vol);
				monedasC.conteo-=2;
				monedasCuenta.conteo-=2;
				}
			for ( j = 0; j < edificios.size(); j++) {
				 if(caja2.getBounds().overlaps(edificios.get(j).getBounds())){
				if(caja2.getY()>=(edificios.get(j).getTop()-20*h)){
					caja2.setPosition(caja2.getX(),edificios.get(j).getTop());
					caja2.velocidady=0;
				  }
			   }
			}
			for ( l = 0; l < cajas.size(); l++) {
				// A top box resting on a lower one is placed 40*h above it, one box height, so it
				// stacks.
				if(caja2.getBounds().overlaps(cajas.get(l).getBounds())){
		         if(caja2.getY()>=(cajas.get(l).getTop()-10*h)){
			      caja2.setPosition(caja2.getX(),cajas.get(l).getY()+40*h);
			      caja2.velocidady=0;
		        }
		      }
			}
	   }
	}
	private void salenEdificios() {
		// The task fires every 0.25 s after 1 s; contador reaches exactly 6 after 24 ticks, since
		// 0.25 adds without float rounding, so a building spawns every 6 s.
		timer.scheduleTask(new Task(){
 			public void run() {
				contador+=0.25f;
				 // MathUtils.random(0,3) includes both ends, so each of the four building textures
				 // can be picked and edificio is always set.
				 rnd=MathUtils.random(0,3);
				 if(contador==6){
					 contador=0;
					 if(rnd==0){
						 edificio=new Edificio(edificioT,velocidadX); 
					 }
					  if(rnd==1){
						 edificio=new Edificio(edificioT1,velocidadX); 
					 }
					 if(rnd==2){
						  edificio=new Edificio(edificioT2,velocidadX);
					 }
				     if(rnd==3){
					 edificio=new Edificio(edificioT3,velocidadX);
				      }
					     // New buildings start at the right screen edge with their tops at a
					     // random height.
					     edificio.setSize(MathUtils.random(920,930)*w,300*h);
					     edificio.setPosition(ancho,MathUtils.random(-150,-50)*h);
					 stage.addActor(edificio);
					 edificios.add(edificio);
					 for (j=0;j<2;j++){
						 float random;
						 random=MathUtils.random(1,3);
						 caja=new Obstaculo(velocidadX,velocidadY);
							caja.setSize(40*w,40*h);
								caja.setOrigin(caja.getWidth()/2,caja.getHeight()/2);
								// Box offsets along the roof: j=0 gives 200 to 300, j=1 gives 500
								// to 700, both times w.
								float cajax=MathUtils.random((j+1)*200+j*100,(j+1)*300+j*100);
								caja.setPosition(edificio.getX()+cajax*w,edificio.getTop());
								stage.addActor(caja);
								cajas.add(caja);
						// random(1,3) yields 1, 2 or 3, so a second box is stacked on top two
						// times out of three.
						if(random==2 || random==3){
						  caja2=new Obstaculo(velocidadX,velocidadY);
						  caja2.setSize(40*w,40*h);
						  caja2.setOrigin(caja2.getWidth()/2,caja2.getHeight()/2);
						  caja2.setPosition(caja.getX(),caja.getTop());
						  stage.addActor(caja2);
						  cajas2.add(caja2);
						}
					 }
				  }
			   }
			 },1,0.25f);
    	}
		private void salenNubes() {
			timer1.scheduleTask(new Task() {				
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
					nube.setSize(100*w,60*h);
					nube.setPosition(ancho,MathUtils.random(300,400)*h);
			        // Each cloud drifts left to x=-200*w over 13 s, past the edge, so
			        // comprobarListas later removes it.
			        nube.addAction(Actions.moveTo(-nube.getWidth()*2,nube.getY(),13));
					stage.addActor(nube);
					nubes.add(nube);
				}
			}, 0, 2);
		}
		private void salenMonedas() {
			// Every 10 s after a 5 s delay a row of 5 to 7 coins starts just off the right edge,
			// spaced 30*w apart, and slides left over 7.5 s.
			timer.scheduleTask(new Task(){
				public void run() {
					int i=MathUtils.random(5,7);
					for (int j = 0; j < i; j++) {
					moneda=new Moneda(monedaT,velocidadX);
					moneda.setPosition(ancho+(30*w)*j,MathUtils.random(300,350)*h);
					moneda.addAction(Actions.moveTo(-100*w-(5-j)*30,moneda.getY(),7.5f));
					stage.addActor(moneda);
					monedas.add(moneda);
				  }
				}
			}, 5, 10);
		}
		/**
		 * Two coins burst from the actor, drifting 50*w left and right while falling its height
		 * over 1 s; they go into monedillas, which collisions never check, so they cannot be
		 * picked up again.
		 */
		private void caenMonedas(Actor actor) {
			// Called before the 2-coin penalty is taken, so a player holding even one coin still
			// sees coins drop.
			if(monedasCuenta.conteo>0 || monedasC.conteo>0){
				 monedaCae.play(vol);
			monedilla=new Moneda(monedaT,velocidadX);
			monedilla.setPosition(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getWidth()/2);
			monedilla.addAction(Actions.parallel(Actions.moveBy(-50*w,-actor.getHeight(),1),Actions.repeat(4,Actions.sequence(Actions.alpha(0.5f,0.05f),Actions.alpha(1f,0.05f)))));
			stage.addActor(monedilla);
			monedillas.add(monedilla);
			
			monedilla2=new Moneda(monedaT,velocidadX);
			monedilla2.setPosition(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getWidth()/2);
			monedilla2.addAction(Actions.parallel(Actions.moveBy(50*w,-actor.getHeight(),1),Actions.repeat(4,Actions.sequence(Actions.alpha(0.5f,0.05f),Actions.alpha(1f,0.05f)))));
			stage.addActor(monedilla2);
			monedillas.add(monedilla2);
			}
		}
		private void estadoPausa() {
			timer1.stop();
			timer.stop();
			pause=true;
			ventana.setVisible(true);
			// Input goes only to the overlay stage, so taps cannot make the player jump while
			// paused.
			Gdx.input.setInputProcessor(stagePausa);
			stagePausa.addActor(ventana);
			musicaFondo.pause();
		}
		private void finDelJuego() {
			// The run ends once the player's top edge is below the screen, meaning the player has
			// fallen out of sight entirely.
			if(scott.getTop()<0){
				pause=true;
			 Gdx.input.setInputProcessor(stagePausa);
			 ventanaF.setVisible(true);
			 // clear removes the scheduled tasks instead of pausing them, so no restart can bring
			 // spawning back during this run.
			 timer.clear();
			 timer1.clear();
			 musicaFondo.stop();
			}
		}
		private void recorrido() {
			   // At one meter per 0.25 s the distance grows by 4 m each second of play.
			   timer1.scheduleTask(new Task(){
					public void run() {
						if(!pause){
						distancia.conteo++;
						dist.conteo++;
						}
					}
				}, 0f, 0.25f);
		}
		private void colisionoNo(){
			// Runs as a stage action, so the 0.5 s delay only counts down while the stage acts and
			// stops while paused.
			stage.addAction(Actions.sequence(new Action(){
				public boolean act(float delta) {
					colision=true;
					return true;
				}		
			},Actions.delay(0.5f),new Action(){
				public boolean act(float delta) {
					colision=false;	
					return true;
				}
			}));
		}
	@Override
	public void dispose() {
		stage.dispose();
		stagePausa.dispose();
		distancia.dispose();
		dist.dispose();
		monedasCuenta.dispose();
		monedasC.dispose();
		total.dispose();
	}
	@Override
	public void hide() {
		 Gdx.input.setInputProcessor(null);
		 // The score is stored and saved whenever the screen is left, whether by menu, restart or
		 // otherwise.
		 GuardarDatos.addScoreCorrer(score);
	       MiJuego.save();
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}
	@Override
	public boolean tap(float x, float y, int count, int button) {
		if(!pause){
		// A jump is allowed only with zero vertical speed, which the landing code sets, so the
		// player cannot jump again in mid-air.
		if(count==1 && scott.velocidadY==0){
			scott.jump();
		    }
			}
		// Returning false lets the stage after the detector in the multiplexer get the same touch,
		// so the pause button still responds.
		return false;
	}
	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		return false;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,
			Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}
	@Override
	public void pause() {
		// An app-level pause, such as leaving the app, opens the same pause window as the button.
		estadoPausa();
	}
	@Override
	public void resize(int width, int height) {
		// Passing true recenters each camera so stage coordinates keep starting at the screen's
		// bottom-left corner.
		stage.getViewport().update(width, height, true);	
		stagePausa.getViewport().update(width, height, true);
	}
}
