/*
 * Runs the hard level of a fruit-catching screen: the player drags a basket along the bottom while
 * four fruits fall each second, one from each of four lists, and only fruit of the current target
 * list fills the bar. show() builds everything and starts two libGDX timers: timer1 carries
 * lanzarFruta's drops, while timer carries cambiarFrutas (a new target every four seconds) and
 * contador (a one-second clock). Each frame, render() checks collisions, tests for a full bar and
 * culls fallen fruit, then draws the game stage under stageP, which holds the pause and end
 * windows. Pausing and finishing switch input from the gesture multiplexer to stageP and stop or
 * clear the timers, and hide() saves the score only after a finished game.
 */
package com.melvetro.juegos.frutas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Timer;
import com.melvetro.juegos.AdHandler;
import com.melvetro.juegos.Estilos;
import com.melvetro.juegos.GuardarDatos;
import com.melvetro.juegos.MiJuego;
import com.melvetro.juegos.Pantalla;
import com.melvetro.juegos.ScoreM;
import com.melvetro.juegos.memorama.Contador;
import com.melvetro.juegos.memorama.EstrellasMemorama;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GestureListener itself so pan gestures move the basket, while the other gesture
 * callbacks return false and leave the touch to the stage.
 */
public class FrutasDificil extends Pantalla implements GestureDetector.GestureListener{

	
	private float ancho;
	private float alto;
	/**
	 * Horizontal and vertical scale factors against an 800x480 layout, set in show(); sizes and
	 * positions here are multiplied by them.
	 */
	private float w,h;
	private Stage stage;
	/**
	 * Live falling fruits, one list per group; lanzarFruta appends to them, and colision and
	 * comprobarLista remove a fruit from both its list and the stage.
	 */
	private List<Fruta> frutasR;
	private List<Fruta> frutasN;
	private List<Fruta> frutasA;
	private List<Fruta> frutasV;
	private TextureRegion cereza;
	private TextureRegion uva;
	private TextureRegion manzana;
	private TextureRegion manzanaV;
	private TextureRegion durazno;
	private TextureRegion limon;
	private TextureRegion naranja;
	private TextureRegion fresa;
	private TextureRegion pera;
	private InputMultiplexer multiplexor;
	private TextureRegion canastaT;
	private Fruta canasta;
	private float personaX;
	private float personaY;
	private TextureRegion fondoT;
	private Image fondo;
	/**
	 * timer1 only runs the drop task; timer runs both the target change and the clock, so stopping
	 * it freezes both.
	 */
	private Timer timer1;
	private Timer timer;
	/**
	 * True while the pause window is up; render then skips stage.act(), so fruit falls and basket
	 * moves freeze.
	 */
	private boolean pause;
	private Estilos estilo;
	private Button pausa;
	private Window ventana;
	AdHandler adHandler;
	private Button boton;
	private Button botonSalir;
	private Button botonR;
	private Button botonSalir1;
	private Contador contador;
	private Contador cont;
	private Stage stageP;
	private EstrellasMemorama estrellas;
	/**
	 * Stars earned, 1 to 3, recalculated from segundos in every render.
	 */
	private int numEstrella;
	private Window ventanaF;
	private TextureRegion fondoRT;
	private Image fondoR;
	private BarraFrutas barraFruta;
	private Fruta fruta;
	private Fruta frutaN;
	private Fruta frutaA;
	private Fruta frutaV;
	/**
	 * Total elapsed game seconds; unlike the counters' seg fields it never rolls over at 60.
	 */
	private int segundos;
	private ScoreM score;
	/**
	 * Set once the bar is full; makes colision clear fruit actions and lets hide() save the score.
	 */
	private boolean fin;
	
	/**
	 * Texture pools per group; each drop takes one random region from each pool.
	 */
	public Array<TextureRegion> frutasTR;
	public Array<TextureRegion> frutasTN;
	public Array<TextureRegion> frutasTA;
	public Array<TextureRegion> frutasTV;
	/**
	 * Current target group 0 to 3, set by cambiarFrutas and 0 until its first run. colision maps 0
	 * to frutasR, 1 to frutasV, 2 to frutasA and 3 to frutasN, and render passes it to the bar
	 * colour.
	 */
	private int random;
	
	/**
	 * 1 or 0 from the saved sound setting, passed to every play call so muting needs no separate
	 * code path.
	 */
	private float vol;
	private boolean sonido;
	
	private Sound cachar;
	private Sound cambio;
	private Sound click;
	
	public FrutasDificil(MiJuego game,AdHandler adHandler) {
		super(game);
		this.adHandler = adHandler;
		
	}

	@Override
	public void show() {
		adHandler.hideAds();
		//Cargamos y creamos lo basico para el juego
		this.ancho = Gdx.graphics.getWidth();
		this.alto = Gdx.graphics.getHeight();
		// Example: on a 1600x960 screen w and h are both 2, so the basket set below becomes
		// 140x100.
		this.w = ancho/800;
		this.h = alto/480;
		// stage holds the game actors; stageP holds the pause and end windows and is drawn after
		// it, so those windows sit on top.
		this.stage = new Stage(new ScreenViewport());
		this.stageP = new Stage(new ScreenViewport());
		pause = false;
		numEstrella = 0;
		this.segundos = 0;
		
		this.fin = false;
		
		if(pause == false){
			// The gesture detector goes first; because its callbacks return false, the stage still
			// receives the same events for the pause button.
			this.multiplexor = new InputMultiplexer();
			GestureDetector gd = new GestureDetector(this);
			this.multiplexor.addProcessor(gd);
			this.multiplexor.addProcessor(this.stage);
			Gdx.input.setInputProcessor(multiplexor);
		}
		
		//timer hilos de caida
		timer1 = new Timer();
		timer1.clear();
		
		//timer de cambio del reloj
		timer = new Timer();
		timer.start();
		
		//Cargar sonidos
		sonido = GuardarDatos.getSonido();
		if(sonido == true){
			vol=1;
		}else{
			vol=0;
		}
		this.fondoT = new TextureRegion(MiJuego.manager.get("data/fondof.png", Texture.class));
		// Each region is a 64x64 cell of the same sheet, addressed by its top-left pixel.
		this.cereza = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),0,0,64,64);
		this.uva = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),192,64,64,64);
		this.durazno = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),0,64,64,64);
		this.fresa = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),192,0,64,64);
		this.limon = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),0,128,64,64);
		this.manzana = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),128,64,64,64);
		this.manzanaV = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),128,0,64,64);
		this.naranja = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),64,0,64,64);
		this.pera = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),64,64,64,64);
		this.canastaT = new TextureRegion(MiJuego.manager.get("data/frutas.png", Texture.class),64,128,64,64);
		cambiarFrutas();
		
		cachar = MiJuego.manager.get("sonidos/boing.wav", Sound.class);
		cambio = MiJuego.manager.get("sonidos/cowbell.ogg", Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);
		
		frutasTR = new Array<TextureRegion>();
		frutasTR.add(cereza);
		frutasTR.add(fresa);
		frutasTR.add(manzana);
		
		frutasTN = new Array<TextureRegion>();
		frutasTN.add(durazno);
		frutasTN.add(naranja);
		
		frutasTA = new Array<TextureRegion>();
		frutasTA.add(limon);
		frutasTA.add(pera);
		
		frutasTV = new Array<TextureRegion>();
		frutasTV.add(uva);
		frutasTV.add(manzanaV);
		
		this.frutasR = new ArrayList<Fruta>();
		this.frutasN = new ArrayList<Fruta>();
		this.frutasA = new ArrayList<Fruta>();
		this.frutasV = new ArrayList<Fruta>();
	
		
		this.fondo = new Image(fondoT);
		this.fondo.setSize(ancho, alto);
		
		// contador is the on-screen clock; cont shows the same time inside the end window.
		this.contador = new Contador(0.8f * w,"");
		this.contador.setPosition(30 * w, alto-40*h);
		this.contador.seg = 0;
		this.contador.min = 0;
		
		this.cont = new Contador(0.9f * w,"Tiempo");
		this.cont.seg = 0;
		this.cont.min = 0;
		
		this.estrellas = new EstrellasMemorama(50,70);
		
		contador();
		
		this.score = new ScoreM();
		//Estilos
		this.estilo = new Estilos();
		
		//Canasta del jugador
		this.canasta = new Fruta(canastaT);
		this.canasta.setSize(70 * w, 50 * h);
		// Centred horizontally, 60 scaled units above the bottom; pan only ever changes its x.
		this.canasta.setPosition(ancho /2 - canasta.getWidth()/2, 60*h);
		
		lanzarFruta();
		
		this.ventana = new Window("PAUSA", estilo.estiloVentana());
			
			this.boton = new Button(estilo.estiloBotonReturn());
			// Resuming gives input back to the multiplexer, restarts both timers and reschedules
			// drops, because estadoPausa cleared the drop task rather than stopping it.
			this.boton.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					click.play(vol);
					
					Gdx.input.setInputProcessor(multiplexor);
					pause = false;
					
					timer1.start();
					timer.start();
					
					lanzarFruta();
					
					ventana.setVisible(false);
				}
			});
			
			this.botonSalir = new Button(estilo.estiloBotonMenu());
			// botonSalir sits in the pause window and botonSalir1 in the end window; both lead to
			// the fruit menu.
			this.botonSalir.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					click.play(vol);
					
					game.setScreen(game.MENUFRUTAS);
					
				}
			});
			
			this.botonSalir1 = new Button(estilo.estiloBotonMenu());
			this.botonSalir1.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					click.play(vol);
					
					game.setScreen(game.MENUFRUTAS);
					
				}
			});
			
			this.botonR = new Button(estilo.estiloBotonReturn());
			this.botonR.addListener(new ClickListener(){

				@Override
				public void clicked(InputEvent event, float x, float y) {
					
					click.play(vol);
					
					game.setScreen(game.FRUTASD);
					
				}
			});
			
			// Row for the end window: restart button, an empty spacer cell, then the menu button.
			Table tabla = new Table();
			tabla.add(botonR).size(80*w, 80*h);
			tabla.add().size(100*w, 70*h);
			tabla.add(botonSalir1).size(80*w, 80*h);
			
			this.ventanaF = new Window("BIEN HECHO", estilo.estiloVentana());
			// ventanaF is added to stageP right away but stays hidden until finJuego shows it.
			this.ventanaF.setVisible(false);
			this.ventanaF.padTop(60*h);
			this.ventanaF.setSize(450 * w, 300 * h);
			this.ventanaF.setPosition((ancho/2 - this.ventanaF.getWidth()/2), (alto/2 - this.ventanaF.getHeight()/2));
			this.ventanaF.add(cont).size(200*w, 70*h).padTop(-150*h).center().row();
			this.ventanaF.add(estrellas).size(200, 40).padBottom(10*h).row();
			this.ventanaF.add(tabla);
			stageP.addActor(ventanaF);
			
			// ventana is only added to stageP when estadoPausa first opens it.
			this.ventana.setVisible(false);
			this.ventana.padTop(45*h);
			this.ventana.setSize(300 * w, 200 * h);
			this.ventana.setPosition((ancho/2 - this.ventana.getWidth()/2), (alto/2 - this.ventana.getHeight()/2));
			this.ventana.add(boton).size(80*w, 80*h).left();
			this.ventana.add().size(40*w, 80*h);
			this.ventana.add(botonSalir).size(80*w, 80*h).right();
			
		this.pausa = new Button(estilo.estiloPausa());
		
		this.pausa.setSize(40*w, 40*h);
		this.pausa.setPosition(ancho - pausa.getWidth()*1.5f , alto - pausa.getHeight()*1.5f);
		this.pausa.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {	
				estadoPausa();
			}
		
		});
		
		// Added after the background so it draws above it; the pause button is added last.
		this.barraFruta = new BarraFrutas();
		
		this.stage.addActor(fondo);
		
		//Interfaz de usuario
		this.stage.addActor(barraFruta);
		this.stage.addActor(pausa);
		
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// The bar colour follows the current target group on every frame.
		this.barraFruta.setBarraColor(random);
		
		// Re-adding each frame moves the basket and clock to the end of the stage's children, so
		// they draw over fruits and clock images the timers add later.
		this.stage.addActor(canasta);
		this.canasta.toFront();
		
		this.stage.addActor(contador);
		this.contador.toFront();
		
		this.estrellas.setEstrellas(this.segundos);
		
		// Example: 60 seconds falls in 51 to 70 and gives 2 stars; 50 or less gives 3, more than
		// 70 gives 1.
		if(this.segundos > 70){
			numEstrella = 1;
		}if(this.segundos <= 70 && this.segundos > 50){
			numEstrella = 2;
		}if(this.segundos <= 50){
			numEstrella = 3;
		}
		
		if(this.pause == false){
			this.stage.act();
		}
		
		colision();//colision
		finJuego();//final del juego si la barra se llena
		
		comprobarLista();
		
		this.stage.draw();
		// stageP is acted even while paused or finished so its window buttons keep responding.
		this.stageP.act();
		this.stageP.draw();
		
	}
	
	/**
	 * Stops timer so target changes and the clock halt, clears the drop task from timer1, shows
	 * the pause window and routes input only to stageP so the basket can't be dragged. Called by
	 * the pause button and by the app's pause callback.
	 */
	private void estadoPausa(){
		
		click.play(vol);
		
		this.timer.stop();
		this.timer1.clear();
		this.pause=true;
		this.ventana.setVisible(true);
		Gdx.input.setInputProcessor(stageP);
		stageP.addActor(ventana);
		
	}
	
	/**
	 * Loop index shared by comprobarLista and colision.
	 */
	private int i;
	
	/**
	 * Removes fruits whose top edge has dropped below the screen, from both the stage and their
	 * list, so missed fruit doesn't keep piling up.
	 */
	private void comprobarLista(){
	
		for(i = 0; i < frutasR.size(); i++){
			if(frutasR.get(i).getTop() < 0){
				frutasR.get(i).remove();
				frutasR.remove(i);
			}
		}
		
		for(i = 0; i < frutasN.size(); i++){
			if(frutasN.get(i).getTop() < 0){
				frutasN.get(i).remove();
				frutasN.remove(i);
			}
		}
		
		for(i = 0; i < frutasA.size(); i++){
			if(frutasA.get(i).getTop() < 0){
				frutasA.get(i).remove();
				frutasA.remove(i);
			}
		}
		
		for(i = 0; i < frutasV.size(); i++){
			if(frutasV.get(i).getTop() < 0){
				frutasV.get(i).remove();
				frutasV.remove(i);
			}
		}
		
	}
	
	/**
	 * For each group, a fruit overlapping the basket is removed and plays the catch sound; if its
	 * group matches random the bar gains 0.05, otherwise it loses 0.1. Example: with random at 2,
	 * a catch from frutasA adds 0.05 and one from frutasR subtracts 0.1. Once fin is set, each
	 * remaining fruit also has its actions cleared.
	 */
	private void colision(){
		for(i = 0; i < frutasR.size(); i++){
			fruta = frutasR.get(i);
			if(fin) fruta.clearActions();
			if(canasta.getBounds().overlaps(fruta.getBounds())){
				frutasR.get(i).remove();
				frutasR.remove(i);
				cachar.play(vol);
				if(random == 0){
					this.barraFruta.sumSalud(0.05f);
				}else{
					this.barraFruta.sumSalud(-0.1f);
				}
			} 
		}
		for(i = 0; i < frutasN.size(); i++){
			frutaN = frutasN.get(i);
			if(fin) frutaN.clearActions();
			if(canasta.getBounds().overlaps(frutaN.getBounds())){
				frutasN.get(i).remove();
				frutasN.remove(i);
				cachar.play(vol);
				if(random == 3){
					this.barraFruta.sumSalud(0.05f);
				}else{
					this.barraFruta.sumSalud(-0.1f);
				}
			} 
		}
		for(i = 0; i < frutasA.size(); i++){
			frutaA = frutasA.get(i);
			if(fin) frutaA.clearActions();
			if(canasta.getBounds().overlaps(frutaA.getBounds())){
				frutasA.get(i).remove();
				frutasA.remove(i);
				cachar.play(vol);
				if(random == 2){
					this.barraFruta.sumSalud(0.05f);
				}else{
					this.barraFruta.sumSalud(-0.1f);
				}
			} 
		}
		for(i = 0; i < frutasV.size(); i++){
			frutaV = frutasV.get(i);
			if(fin) frutaV.clearActions();
			if(canasta.getBounds().overlaps(frutaV.getBounds())){
				frutasV.get(i).remove();
				frutasV.remove(i);
				cachar.play(vol);
				if(random == 1){
					this.barraFruta.sumSalud(0.05f);
				}else{
					this.barraFruta.sumSalud(-0.1f);
				}
			} 
		}
	}

	/**
	 * Clears timer1 first so calls from show and from each resume leave a single drop task, then
	 * schedules it one second out and every second after.
	 */
	public void lanzarFruta(){
		this.timer1.clear();
		this.timer1.scheduleTask(new Timer.Task() {
			
			@Override
			public void run() {
				// This local shadows the target field random; here 1 to 8 only picks one of eight
				// lane layouts.
				int random = MathUtils.random(1 , 8);
				
				fruta = new Fruta(frutasTR.random());
				
				frutaN = new Fruta(frutasTN.random());
				
				frutaA = new Fruta(frutasTA.random());
				
				// Like the other colours, the green fruit is picked at random from its list.
				frutaV = new Fruta(frutasTV.random());
				
				
				
				// Each case puts the four fruits in four different lanes at 160, 320, 480 and 640
				// scaled x, at the top edge. Example: case 1 puts frutasR at 160, frutasV at 320,
				// frutasA at 480 and frutasN at 640.
				switch(random){
					
					case 1:
						fruta.setPosition(160*w,alto);
						frutaN.setPosition(640*w, alto);
						frutaA.setPosition(480*w, alto);
						frutaV.setPosition(320*w, alto);
						break;
						
					case 2:
						fruta.setPosition(320*w,alto);
						frutaN.setPosition(480*w, alto);
						frutaA.setPosition(640*w, alto);
						frutaV.setPosition(160*w, alto);
						break;
						
					case 3:
						fruta.setPosition(480*w,alto);
						frutaN.setPosition(640*w, alto);
						frutaA.setPosition(160*w, alto);
						frutaV.setPosition(320*w, alto);
						break;
						
					case 4:
						fruta.setPosition(640*w,alto);
						frutaN.setPosition(160*w, alto);
						frutaA.setPosition(320*w, alto);
						frutaV.setPosition(480*w, alto);
						break;
						
					case 5:
						fruta.setPosition(160*w,alto);
						frutaN.setPosition(640*w, alto);
						frutaA.setPosition(320*w, alto);
						frutaV.setPosition(480*w, alto);
						break;
						
					case 6:
						fruta.setPosition(480*w,alto);
						frutaN.setPosition(320*w, alto);
						frutaA.setPosition(640*w, alto);
						frutaV.setPosition(160*w, alto);
						break;
						
					case 7:
						fruta.setPosition(320*w,alto);
						frutaN.setPosition(480*w, alto);
						frutaA.setPosition(160*w, alto);
						frutaV.setPosition(640*w, alto);
						break;
						
					case 8:
						fruta.setPosition(640*w,alto);
						frutaN.setPosition(160*w, alto);
						frutaA.setPosition(480*w, alto);
						frutaV.setPosition(320*w, alto);
						break;
				}
				
				// Falls to 100 scaled units below the bottom in 1.5 seconds while turning to 1080
				// degrees over 6 seconds, so the fall ends first; comprobarLista removes it once
				// its top is below 0.
				fruta.addAction(Actions.parallel(Actions.moveTo(fruta.getX(), h * -100, 1.5f),
						Actions.rotateTo(1080, 6)));
				stage.addActor(fruta);
				frutasR.add(fruta);
				
				frutaN.addAction(Actions.parallel(Actions.moveTo(frutaN.getX(), h * -100, 1.5f),
						Actions.rotateTo(1080, 6)));
				stage.addActor(frutaN);
				frutasN.add(frutaN);
				
				frutaA.addAction(Actions.parallel(Actions.moveTo(frutaA.getX(), h * -100, 1.5f),
						Actions.rotateTo(1080, 6)));
				stage.addActor(frutaA);
				frutasA.add(frutaA);
				
				frutaV.addAction(Actions.parallel(Actions.moveTo(frutaV.getX(), h * -100, 1.5f),
						Actions.rotateTo(1080, 6)));
				stage.addActor(frutaV);
				frutasV.add(frutaV);
				
			}
		},1,1);
	}
	
	/**
	 * From the start and every 4 seconds, picks a new target group 0 to 3, plays the change sound
	 * and adds the matching 128x128 quadrant of fondo_reloj.png at the top-left corner.
	 */
	public  void cambiarFrutas(){
		
		timer.scheduleTask(new Timer.Task() {
					
			@Override
			public void run() {
				random = MathUtils.random(0,3);
				cambio.play(vol);
				if(random == 0){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png", Texture.class),0,0,128,128);
				}
				if(random == 1){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png", Texture.class),128,0,128,128);
				}
				if(random == 2){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png", Texture.class),128,128,128,128);
				}
				if(random == 3){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png", Texture.class),0,128,128,128);
				}
				fondoR = new Image(fondoRT);
				fondoR.setSize(w*128,h*128);
				fondoR.setPosition(0, alto- fondoR.getHeight());
				stage.addActor(fondoR);
			}
		}, 0,4);
	}
	
	/**
	 * Ends the game when the bar reports exactly 1: records the elapsed seconds, routes input to
	 * stageP, shows the end window and stops both timers. render calls it every frame, so it
	 * repeats while the bar stays at 1.
	 */
	public void finJuego(){
		if(this.barraFruta.getSalud() == 1){
			//El juego termino.
			this.fin = true;
			this.score.setSegundos(this.segundos);
			Gdx.input.setInputProcessor(stageP);
			ventanaF.setVisible(true);
			timer1.stop();
			timer.stop();
		}
	}
	
	/**
	 * Each second adds one to both counters and to segundos; both roll seconds into minutes when
	 * contador.seg reaches 60, so 59 seconds becomes 1 minute 0 seconds on the next tick.
	 */
	public void contador(){
		timer.scheduleTask(new Timer.Task() {
			
			@Override
			public void run() {
				contador.seg++;
				cont.seg++;
				segundos++;
				if(contador.seg == 60){
					contador.min++;
					contador.seg = 0;
					cont.min++;
					cont.seg = 0;
				}
			}
		}, 0,1);
	}
	
	@Override
	public void hide() {
		
		// The star count from the last render is saved with the score when the screen is hidden
		// after a finished game.
		this.score.setEstrellas(this.numEstrella);
		// Input is detached, the score is added through addScoreF3 only when the game finished,
		// and MiJuego.save() runs in either case.
		Gdx.input.setInputProcessor(null);
		if(this.fin)
			GuardarDatos.addScoreF3(score);
		MiJuego.save();
		
	}

	@Override
	public void dispose() {
		
		// Also disposes the shared MiJuego.manager that every texture and sound of this screen
		// came from.
		this.stage.dispose();
		this.stageP.dispose();
		this.estilo.dispose();
		this.contador.dispose();
		this.cont.dispose();
		MiJuego.manager.dispose();
		
	}

	@Override
	public void resize(int width, int height) {
		
		// Both viewports update with the camera centred; w and h keep their show() values, so only
		// the background follows the new size.
		this.stage.getViewport().update(width, height, true);
		this.stageP.getViewport().update(width, height, true);
		this.fondo.setSize(width, height);
		
	}

	@Override
	public void pause() {
		
		// An app pause opens the pause window, and resume() leaves it open so the player continues
		// with the resume button.
		estadoPausa();
		
	}

	@Override
	public void resume() {
		
		
		
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		
		// Moves the basket so its centre follows the finger's x over 0.15 seconds while keeping
		// its y; returning false passes the event on to the stage.
		canasta.setOrigin(canasta.getWidth()/2, canasta.getHeight()/2);	
			this.personaX = x - (canasta.getWidth()/2);
			this.personaY = canasta.getY();
			
			canasta.addAction(Actions.moveTo(personaX, personaY, 0.15f));
					
        return false;
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// The remaining gesture callbacks do nothing and return false so the stage still receives
		// those events.
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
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
	public boolean panStop(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return false;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) {
		return false;
	}

	@Override
	public void pinchStop() {
	}

}
