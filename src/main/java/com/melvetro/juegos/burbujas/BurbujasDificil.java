/*
 * Runs the hard level of a bubble-popping game on two scene2d stages: stage holds the background,
 * pause button, score and the rising bubbles, while pausaS holds the pause and end windows and
 * takes input whenever one of them is up. show builds everything and starts one Timer with four
 * repeating tasks, each spawning a bubble that floats from below the screen to above it in four
 * seconds. Touching a bubble removes it, adds one to both counters and puts an explosion actor
 * where it was. render ends the round once any listed bubble reaches the top edge, and hide saves
 * the score unless the game is paused when the screen is hidden.
 */
package com.melvetro.juegos.burbujas;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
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

import java.util.ArrayList;
import java.util.List;

public class BurbujasDificil extends Pantalla{
	/**
	 * Screen size in pixels, and w and h as that size divided by 800 by 480, so every size and
	 * offset below is written for an 800x480 layout and scaled; on a 1600x960 screen w and h are
	 * both 2.
	 */
	private float ancho,alto,w, h;

	/**
	 * bA, bV, bM and bR are the four 64x64 quadrants of one bubble sheet.
	 */
	private TextureRegion fondoT,bA,bM,bV,bR;
	private Texture exploAT,exploVT,exploMT,exploRT;
	private Image fondo;
	private Sound pop,click;
	/**
	 * puntos is the live counter at the top left; points is set to zero and incremented alongside
	 * it in every touch listener and shown in the end window, so both hold the same count.
	 */
	private Puntuacion puntos,points;
	/**
	 * Copied from puntos every frame in render, so the value saved in hide is the latest count.
	 */
	private Score score;
	/**
	 * burbu holds whichever bubble was touched last and is shared by all four touch listeners.
	 */
	private Burbuja burbuA,burbuV,burbuM,burbuR,burbu;
	private ExploBurbu exploA,exploV,exploM,exploR;
	private Window ventana,ventanaF;
	private Button boton,pausa,botonSalir,botonSalir1,botonR;
	private Estilos estilo;

	/**
	 * Every spawned bubble is added and none is taken out, so popped bubbles stay listed with the
	 * position they had when removed from the stage; render scans the whole list for the loss
	 * check.
	 */
	private List<Burbuja> burbujasA;

	private Timer timerA;

	/**
	 * pause stops stage.act in render and decides in hide whether the score is saved; sonido is
	 * the stored sound setting, turned into vol of 1 or 0 for every play call.
	 */
	private boolean pause,sonido;
	private int i;
	private float vol;

	private Stage stage,pausaS;

	AdHandler adHandler;

	public BurbujasDificil(MiJuego game, AdHandler adHandler){
		super(game);
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.hideAds();

		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		//ratio tablet
		w = ancho/800;
		h = alto/480;
		
		stage = new Stage(new ScreenViewport());
		pausaS = new Stage(new ScreenViewport());
	
		// Play starts with touches going to the bubbles and the pause button; estadoPausa, the
		// loss check and the resume button move input between the two stages.
		Gdx.input.setInputProcessor(stage);

		bA = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),0,0,64,64);
		bV = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),64,0,64,64);
		bM = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),0,64,64,64);
		bR = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),64,64,64,64);

		exploAT = MiJuego.manager.get("data/exploburbuja.png",Texture.class);
		exploVT = MiJuego.manager.get("data/exploverde.png",Texture.class);
		exploMT = MiJuego.manager.get("data/explomorada.png",Texture.class);
		exploRT = MiJuego.manager.get("data/exploroja.png",Texture.class);

		fondoT = new TextureRegion(MiJuego.manager.get("data/fburbuja.png",Texture.class));

		//timer
		timerA = new Timer();
		// The four tasks below share this Timer: bA and bV spawn at once and then every second, bM
		// after 2 seconds and then every 2, bR after 2 seconds and then every 4, so once all run
		// about eleven bubbles appear every four seconds.
		timerA.clear();

		//burbu
		burbujasA = new ArrayList<Burbuja>();
		//puntos
		puntos = new Puntuacion(0.6f*w);
		// Top-left corner, 30 scaled pixels in from the left and down from the top.
		puntos.setPosition(30.0f*w,alto-30.0f*h);
		puntos.puntuacion = 0;
		
		points = new Puntuacion(0.7f*w);
		points.puntuacion = 0;


		score = new Score();

		pause = false;//inicia el juego
		//sonidos
		pop = MiJuego.manager.get("sonidos/bubblepop1.ogg",Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg",Sound.class);


		//guardar
		sonido = GuardarDatos.getSonido();
		//saber si hay sonido o no
		if (sonido)
			vol = 1.0f;
		else
			vol = 0.0f;
		//estilos
		estilo = new Estilos();
		//fondo
		fondo = new Image(fondoT);
		// resize sets these bounds again when the screen size changes.
		fondo.setSize(ancho, alto);

		//burbu de abajo -------------------------------------------------------------------------------------------------------
		timerA.scheduleTask(new Timer.Task() {
			// Spawns one bA bubble each second from the start; the other three tasks repeat these
			// steps with their own region, explosion texture and timing.
			@Override
			public void run() {

				burbuA = new Burbuja(bA);
				burbuA.setSize(100.0f*w,100.0f*h);
				// x is random in [50, ancho - width), so on an 800-wide screen with w = 1 it falls
				// in [50, 700) and the bubble stays fully on screen; it starts two heights below
				// the bottom and the move ends two heights above the top, so with alto 480 and
				// height 100 it crosses the top edge, and ends the round, after 680/880 of the 4
				// seconds, about 3.1 s.
				burbuA.setPosition(MathUtils.random(50,ancho-burbuA.getWidth()),-burbuA.getHeight()*2);
				//animacion pasarla a arriba
				burbuA.addAction(Actions.moveTo(burbuA.getX(),alto+burbuA.getHeight()*2,4.0f));
				burbuA.setX(burbuA.getX());
				burbuA.setY(burbuA.getY());

				burbuA.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {

						// Once removed the bubble stops moving, so its listed Y stays at the value
						// it had when touched, no higher than the touch point.
						burbu = (Burbuja) event.getTarget();
						burbu.setVisible(false);
						burbu.remove();

						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						//explocion de burbuja---------------------------------------------------------------------------------------------------------------------
						exploA = new ExploBurbu(exploAT);
						exploA.setSize(200.0f*w,200.0f*h);
						// Centres the explosion on the bubble: a bubble at x 300 and 100 wide has
						// its centre at 350, so a 200-wide explosion starts at x 250.
						exploA.setPosition((burbu.getX()+burbu.getWidth()/2)-exploA.getWidth()/2,(burbu.getY()+burbu.getHeight()/2)-exploA.getHeight()/2);
						stage.addActor(exploA);
						
						// Returning false means this listener gets no touchUp or drag events for
						// this touch.
						return false;
					}
				});

				stage.addActor(burbuA);
				burbujasA.add(burbuA);
			}

		}, 0.0f, 1.0f);
		//burbu verde---------------------------------------------------------------
		timerA.scheduleTask(new Timer.Task() {
			// Same steps as the bA task, spawning a bV bubble every second from the start.
			@Override
			public void run() {

				burbuV = new Burbuja(bV);
				burbuV.setSize(100.0f*w,100.0f*h);
				burbuV.setPosition(MathUtils.random(50,ancho-burbuV.getWidth()),-burbuV.getHeight()*2);
				//animacion pasarla a arriba
				burbuV.addAction(Actions.moveTo(burbuV.getX(),alto+burbuV.getHeight()*2,4.0f));
				burbuV.setX(burbuV.getX());
				burbuV.setY(burbuV.getY());

				burbuV.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {

						burbu = (Burbuja) event.getTarget();
						burbu.setVisible(false);
						burbu.remove();

						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						//explocion de burbuja---------------------------------------------------------------------------------------------------------------------
						exploV = new ExploBurbu(exploVT);
						exploV.setSize(200.0f*w,200.0f*h);
						exploV.setPosition((burbu.getX()+burbu.getWidth()/2)-exploV.getWidth()/2,(burbu.getY()+burbu.getHeight()/2)-exploV.getHeight()/2);
						stage.addActor(exploV);
						
						return false;
					}
				});

				stage.addActor(burbuV);
				burbujasA.add(burbuV);
			}

		}, 0.0f, 1.0f);
		//burbu morada---------------------------------------------------------------
		timerA.scheduleTask(new Timer.Task() {
			// Same steps, spawning a bM bubble after 2 seconds and then every 2 seconds.
			@Override
			public void run() {

				burbuM = new Burbuja(bM);
				burbuM.setSize(100.0f*w,100.0f*h);
				burbuM.setPosition(MathUtils.random(50,ancho-burbuM.getWidth()),-burbuM.getHeight()*2);
				//animacion pasarla a arriba
				burbuM.addAction(Actions.moveTo(burbuM.getX(),alto+burbuM.getHeight()*2,4.0f));
				burbuM.setX(burbuM.getX());
				burbuM.setY(burbuM.getY());

				burbuM.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {

						burbu = (Burbuja) event.getTarget();
						burbu.setVisible(false);
						burbu.remove();

						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						//explocion de burbuja---------------------------------------------------------------------------------------------------------------------
						exploM = new ExploBurbu(exploMT);
						exploM.setSize(200.0f*w,200.0f*h);
						exploM.setPosition((burbu.getX()+burbu.getWidth()/2)-exploM.getWidth()/2,(burbu.getY()+burbu.getHeight()/2)-exploM.getHeight()/2);
						stage.addActor(exploM);
						
						return false;
					}
				});

				stage.addActor(burbuM);
				burbujasA.add(burbuM);
			}

		}, 2.0f, 2.0f);
		//burbu roja---------------------------------------------------------------
		timerA.scheduleTask(new Timer.Task() {
			// Same steps, spawning a bR bubble after 2 seconds and then every 4 seconds.
			@Override
			public void run() {

				burbuR = new Burbuja(bR);
				burbuR.setSize(100.0f*w,100.0f*h);
				burbuR.setPosition(MathUtils.random(50,ancho-burbuR.getWidth()),-burbuR.getHeight()*2);
				//animacion pasarla a arriba
				burbuR.addAction(Actions.moveTo(burbuR.getX(),alto+burbuR.getHeight()*2,4.0f));
				burbuR.setX(burbuR.getX());
				burbuR.setY(burbuR.getY());

				burbuR.addListener(new InputListener(){
					@Override
					public boolean touchDown(InputEvent event, float x,
							float y, int pointer, int button) {

						burbu = (Burbuja) event.getTarget();
						burbu.setVisible(false);
						burbu.remove();

						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						//explocion de burbuja---------------------------------------------------------------------------------------------------------------------
						exploR = new ExploBurbu(exploRT);
						exploR.setSize(200.0f*w,200.0f*h);
						exploR.setPosition((burbu.getX()+burbu.getWidth()/2)-exploR.getWidth()/2,(burbu.getY()+burbu.getHeight()/2)-exploR.getHeight()/2);
						stage.addActor(exploR);
						
						return false;
					}
				});

				stage.addActor(burbuR);
				burbujasA.add(burbuR);
			}

		}, 2.0f, 4.0f);

		//ventana
		ventana = new Window("PAUSA",estilo.estiloVentana());

		// Resume gives input back to the game stage, lets render act it again and restarts the
		// timer stopped in estadoPausa.
		boton = new Button(estilo.estiloBotonReturn());
		boton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				//boton return
				Gdx.input.setInputProcessor(stage);
				pause = false;
				timerA.start();
				ventana.setVisible(false);
			}
		});

		// Leaving from the pause window: pause is still true, so hide skips saving the score.
		botonSalir = new Button(estilo.estiloBotonMenu());
		botonSalir.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUBURBUJA);
			}
		});

		//boton salir
		botonSalir1 = new Button(estilo.estiloBotonMenu());
		// Leaving from the end window: pause is false there, so hide saves the score.
		botonSalir1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUBURBUJA);
			}
		});
		//boton return
		botonR = new Button(estilo.estiloBotonReturn());
		// Switching screens runs hide first, and since pause is false after a loss the score is
		// saved before the next round.
		botonR.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);	
				//return a Burbujas dificil
				game.setScreen(game.BURBUJASD);
			}
		});
		//tabla
		Table tabla = new Table();
		// Row of the return button, an empty 100x70 spacer cell and the menu button.
		tabla.add(botonR).size(80.0f*w,80.0f*h);
		tabla.add().size(100.0f*w,70.0f*h);
		tabla.add(botonSalir1).size(80.0f*w,80.0f*h);

		//ventana perdida
		ventanaF = new Window("FIN",estilo.estiloVentana());
		ventanaF.setVisible(false);
		ventanaF.padTop(60.0f*h);
		ventanaF.setSize(400.0f*w,300.0f*h);
		// Centred: with ancho 800, alto 480 and w = h = 1 the 400x300 window sits at (200, 90).
		ventanaF.setPosition(ancho/2-ventanaF.getWidth()/2,alto/2-ventanaF.getHeight()/2);
		ventanaF.add(points).size(200.0f*w,70.0f*h).center().padTop(-170.0f*h).row();
		ventanaF.add(tabla);

		// Only the end window is added now; the pause window joins pausaS when estadoPausa first
		// runs.
		pausaS.addActor(ventanaF);

		//ventana pausa
		ventana.setVisible(false);
		ventana.padTop(45.0f*h);
		ventana.setSize(300.0f*w,200.0f*h);
		// Centred the same way; 300x200 gives (250, 140) on an 800x480 screen.
		ventana.setPosition(ancho/2-ventana.getWidth()/2,alto/2-ventana.getHeight()/2);
		ventana.add(boton).size(80.0f*w,80.0f*h).left();
		ventana.add().size(40.0f*w,80.0f*h);
		ventana.add(botonSalir).size(80.0f*w,80.0f*h).right();

		//pausa
		pausa = new Button(estilo.estiloPausa());
		pausa.setSize(40.0f*w,40.0f*h);
		// Half a button size in from the top-right corner.
		pausa.setPosition(ancho-pausa.getWidth()*1.5f,alto-pausa.getHeight()*1.5f);
		pausa.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				BurbujasDificil.this.estadoPausa();
			}	
		});
		// Added first so it draws behind everything; bubbles and explosions added later by the
		// timer and listeners draw over the pause button and score.
		stage.addActor(fondo);
		stage.addActor(pausa);
		stage.addActor(puntos);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 1f, 0.5f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		//puntuacion
		score.setPuntos(puntos.puntuacion);

		// While paused the stage is drawn but not acted, so the actions of every actor on it hold
		// still.
		if(!pause)
			stage.act();

		//perdida
		for(i = 0; i < burbujasA.size(); i++)
		{
			// Loss: any listed bubble whose bottom edge has reached the top of the screen shows
			// the end window, moves input to pausaS and cancels all spawn tasks; the game stage
			// keeps acting, and later frames repeat these steps with no further change.
			if(burbujasA.get(i).getY() >= alto){
				Gdx.input.setInputProcessor(pausaS);
				ventanaF.setVisible(true);
				timerA.clear();
			}
		}

		// pausaS draws after stage so the windows sit on top, and it is acted even while paused so
		// its buttons respond.
		stage.draw();
		pausaS.act();
		pausaS.draw();
	}

	/**
	 * Called from the pause button and from pause(); stops spawning, freezes the game stage and
	 * shows the pause window on pausaS, which now takes input.
	 */
	public void estadoPausa(){
		timerA.stop();
		pause = true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(pausaS);
		pausaS.addActor(ventana);
	}

	@Override
	public void hide() {
		// Input is cut first so no touches reach the stages disposed below.
		Gdx.input.setInputProcessor(null);
		if(!pause)
		{
			// pause is false only while playing or after a loss, so a round left from the pause
			// window or after losing focus is not saved.
			GuardarDatos.addScore3(score);
			MiJuego.save();
		}
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void dispose() {
		// Textures and sounds come from MiJuego.manager and are not disposed here.
		stage.dispose();
		pausaS.dispose();
		puntos.dispose();
		points.dispose();
		estilo.dispose();
	}

	@Override
	public void resize(int width, int height) {
		// Only the game stage's viewport follows the new size; pausaS and the sizes taken in show
		// keep their earlier values.
		stage.getViewport().update(width, height, true);
		fondo.setBounds(0, 0, width, height);
	}

	@Override
	public void pause() {
		// Losing focus puts the game into the same pause state as the pause button does, unless
		// the game is already lost: the end window stays and leaving it saves the score.
		if(!ventanaF.isVisible())
			estadoPausa();
	}

	/**
	 * After losing focus the game stays paused until the pause window's return button is pressed.
	 */
	@Override
 	public void resume() {
	}
}
