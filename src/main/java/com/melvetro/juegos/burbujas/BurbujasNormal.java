/*
 * Runs one endless round of a bubble-popping game on a libGDX screen. show builds two stages,
 * loads shared assets and schedules three repeating timer tasks, each launching a bubble from
 * below the screen toward the top. Tapping a bubble removes it, plays a pop, raises both score
 * counters and drops an explosion at its center. Each frame, render copies the score into the
 * Score object, advances the play stage unless paused, and ends the round when any still-visible
 * bubble reaches the top edge. The second stage holds the pause and end windows and takes input
 * whenever either is open.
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

public class BurbujasNormal extends Pantalla{

	/**
	 * Screen width and height in pixels, plus w = ancho/800 and h = alto/480, which scale every
	 * size from an 800x480 layout; on a 1600x960 screen both are 2, so a bubble is 200x200.
	 */
	private float ancho,alto,w,h;

	private Button boton,botonSalir,botonSalir1,botonR,pausa;
	
	/**
	 * stage holds the playfield; pausaS holds the pause and end windows and receives input while
	 * either is shown, so taps cannot reach bubbles then.
	 */
	private Stage stage,pausaS;

	private Image fondo;
	/**
	 * puntos is the counter shown during play; points counts the same pops and appears in the end
	 * window.
	 */
	private Puntuacion puntos, points;
	
	private Sound pop,click;

	/**
	 * Every bubble spawned this round, kept even after it is popped and removed from the stage;
	 * popped ones are hidden so render's end check skips them.
	 */
	private List<Burbuja> burbujasA;

	private int i;

	private Timer timerA;

	private Burbuja burbuA,burbuV,burbuM,burbu;

	private ExploBurbu exploA,exploV,exploM;

	/**
	 * pause is true from estadoPausa until the resume button; it freezes stage.act and makes hide
	 * skip saving. sonido is the stored sound setting that picks vol.
	 */
	private boolean pause, sonido;

	private Window ventana;

	private Estilos estilo;

	private float vol;

	private Texture exploAT,exploVT,exploMT;

	private TextureRegion bA , bV , bM ,fondoT;

	private Window ventanaF;

	private Score score;

	AdHandler adHandler;
	
	public BurbujasNormal(MiJuego game,AdHandler adHandler) {
		super(game);
		
		this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.hideAds();
		
		// Size and scale are read once here; resize later updates only the viewport and
		// background, not these values.
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();

		w = ancho/800;
		h = alto/480;

		vol = 1.0f;
		stage = new Stage(new ScreenViewport());
		pausaS = new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);
		
		// Three 64x64 cells of one sprite sheet give the three bubble looks.
		bA = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),0,0,64,64);
		bV = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),64,0,64,64);
		bM = new TextureRegion(MiJuego.manager.get("data/burbujas.png",Texture.class),0,64,64,64);

		exploAT = MiJuego.manager.get("data/exploburbuja.png",Texture.class);
		exploVT = MiJuego.manager.get("data/exploverde.png",Texture.class);
		exploMT = MiJuego.manager.get("data/explomorada.png",Texture.class);
		fondoT = new TextureRegion(MiJuego.manager.get("data/fburbuja.png",Texture.class));
		
		timerA = new Timer();
		timerA.clear();

		burbujasA = new ArrayList<Burbuja>();
		
		puntos = new Puntuacion(0.6f * w);
		puntos.setPosition(30 * w, alto - 30 * h);
		puntos.puntuacion = 0;
		points = new Puntuacion(0.7f * w);
		points.puntuacion = 0;
		score = new Score();

		pause = false;
		
		pop = MiJuego.manager.get("sonidos/bubblepop1.ogg",Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg",Sound.class);

		sonido = GuardarDatos.getSonido();
		if(sonido == true){
			vol = 1.0f; 
		} else vol = 0;
		
		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);

		// This task starts at once and repeats every second; the next starts at once every 2 s,
		// the third after 1 s every 3 s, so in the first six seconds 6 + 3 + 2 = 11 bubbles
		// appear.
		timerA.scheduleTask(new Timer.Task() {

			@Override
			public void run() {

				burbuA = new Burbuja(bA);
				burbuA.setSize(w*100,h*100);
				// x is random between 50 and the screen width minus the bubble width, keeping it
				// on screen. Starting two heights below the bottom, it rises to two heights above
				// the top in 4 s: with alto 480 and height 100 it covers 880 units and passes y =
				// 480 after about 3.1 s.
				burbuA.setPosition(MathUtils.random(50, ancho-burbuA.getWidth()), -2*burbuA.getHeight());
				burbuA.addAction(Actions.moveTo(burbuA.getX(),alto+2*burbuA.getHeight(),4f));
				burbuA.setX(burbuA.getX());				
				burbuA.setY(burbuA.getY());
				burbuA.addListener(new InputListener(){
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

						// The target is the bubble this listener sits on; hiding it keeps render
						// from counting it, and removing it stops its rise and drawing.
						burbu = (Burbuja) event.getTarget();
						burbu.setVisible(false);
						burbu.remove();
						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						exploA = new ExploBurbu(exploAT);
						exploA.setSize(200*w, 200*h);
						// Centers the explosion on the bubble: a bubble at x 300 with width 100
						// has center 350, so a 200-wide explosion gets x = 350 - 100 = 250.
						exploA.setPosition((burbu.getX()+(burbu.getWidth()/2))-(exploA.getWidth()/2),(burbu.getY()+(burbu.getHeight()/2))-(exploA.getHeight()/2));
						stage.addActor(exploA);

						// Returning false means this listener receives no touchUp or drag for this
						// touch.
						return false;
					}
				});
				stage.addActor(burbuA);

				burbujasA.add(burbuA);				
			}
		},0,1);

		timerA.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				burbuV = new Burbuja(bV);
				burbuV.setSize(w*100,h*100);
				burbuV.setPosition(MathUtils.random(50, ancho-burbuV.getWidth()), -2*burbuV.getHeight());
				burbuV.addAction(Actions.moveTo(burbuV.getX(),alto+2*burbuV.getHeight(),4f));
				burbuV.setX(burbuV.getX());				
				burbuV.setY(burbuV.getY());
				burbuV.addListener(new InputListener(){
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

						burbu = (Burbuja) event.getTarget();						
						burbu.setVisible(false);
						burbu.remove();
						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						exploV = new ExploBurbu(exploVT);
						exploV.setSize(200*w, 200*h);
						exploV.setPosition((burbu.getX()+(burbu.getWidth()/2))-(exploV.getWidth()/2),(burbu.getY()+(burbu.getHeight()/2))-(exploV.getHeight()/2));
						stage.addActor(exploV);
						return false;
					}
				});
				stage.addActor(burbuV);
				burbujasA.add(burbuV);
			}
		}, 0, 2);
		
		timerA.scheduleTask(new Timer.Task() {
			
			@Override
			public void run() {
				burbuM = new Burbuja(bM);
				burbuM.setSize(w*100,h*100);
				burbuM.setPosition(MathUtils.random(50, ancho-burbuM.getWidth()), -2*burbuM.getHeight());
				burbuM.addAction(Actions.moveTo(burbuM.getX(),alto+2*burbuM.getHeight(),4f));
				burbuM.setX(burbuM.getX());				
				burbuM.setY(burbuM.getY());
				burbuM.addListener(new InputListener(){
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

						burbu = (Burbuja) event.getTarget();						
						burbu.setVisible(false);
						burbu.remove();
						pop.play(vol);
						puntos.puntuacion++;
						points.puntuacion++;
						exploM = new ExploBurbu(exploMT);
						exploM.setSize(200*w, 200*h);
						exploM.setPosition((burbu.getX()+(burbu.getWidth()/2))-(exploM.getWidth()/2),(burbu.getY()+(burbu.getHeight()/2))-(exploM.getHeight()/2));
						stage.addActor(exploM);
						return false;
					}
				});
				stage.addActor(burbuM);
				burbujasA.add(burbuM);
				
			}
		},1,3);

		estilo = new Estilos();

		ventana = new Window("PAUSA",estilo.estiloVentana());

		boton = new Button(estilo.estiloBotonReturn());
		boton.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Resuming hands input back to the game stage, clears pause so stage.act runs
				// again, and restarts the timer stopped by estadoPausa.
				Gdx.input.setInputProcessor(stage);
				pause = false;
				timerA.start();
				ventana.setVisible(false);
			}
		});
		
		botonSalir = new Button(estilo.estiloBotonMenu());
		botonSalir.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUBURBUJA);
				
			}	
		});
		
		botonSalir1 = new Button(estilo.estiloBotonMenu());
		botonSalir1.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUBURBUJA);
				
			}	
		});
		
		botonR = new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.BURBUJASN);
			}
			
		});
		
		Table tabla = new Table();
		tabla.add(botonR).size(w*80, h*80);
		// Empty spacer cell between the retry and menu buttons.
		tabla.add().size(100*w, 70*h);
		tabla.add(botonSalir1).size(w*80, h*80);
		
		ventanaF = new Window("FIN",estilo.estiloVentana());
		ventanaF.setVisible(false);
		ventanaF.padTop(60*h);
		ventanaF.setSize(400*w, 300*h);
		ventanaF.setPosition((ancho/2)-(ventanaF.getWidth()/2), (alto/2)-(ventanaF.getHeight()/2));
		ventanaF.add(points).size(200*w, 70*h).center().padTop(-170*h).row();
		ventanaF.add(tabla);		

		// Only the end window is added now; the pause window joins pausaS in each estadoPausa
		// call.
		pausaS.addActor(ventanaF);

		ventana.setVisible(false);
		ventana.padTop(45*h);
		ventana.setSize(300*w, 200*h);
		ventana.setPosition((ancho/2)-(ventana.getWidth()/2), (alto/2)-(ventana.getHeight()/2));


		ventana.add(boton).size(w*80, h*80).left();
		ventana.add().size(40*w, h*80);
		ventana.add(botonSalir).size(w*80, h*80).right();

		pausa = new Button(estilo.estiloPausa());
		pausa.setSize(40*w,40*h);
		// Placed one and a half button sizes in from the top-right corner; at w = h = 1 that is x
		// 740, y 420.
		pausa.setPosition(ancho-pausa.getWidth()*1.5f, alto-pausa.getHeight()*1.5f);
		pausa.addListener(new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				estadoPausa();
			}
		});

		// Adding order sets drawing order: background first, then pause button and score; bubbles
		// and explosions added later by the tasks draw above all three.
		stage.addActor(fondo);
		stage.addActor(pausa);
		stage.addActor(puntos);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 1, 0.5f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Refreshed every frame so hide saves the latest count.
		score.setPuntos(puntos.puntuacion);
		
		// Skipping act while paused freezes bubble movement and the explosions' removal actions;
		// drawing still runs.
		if (pause == false) stage.act();

		// A visible bubble at or past the top edge ends the round. The check repeats each frame
		// while such a bubble remains, and since stage.act keeps running, other bubbles keep
		// rising behind the end window.
		for(i = 0; i < burbujasA.size(); i++){
			if(burbujasA.get(i).isVisible()){
				if(burbujasA.get(i).getY() >= alto){
					Gdx.input.setInputProcessor(pausaS);					
					ventanaF.setVisible(true);
					timerA.stop();
				} 
			}	
		}
			
		stage.draw();
		// pausaS is acted and drawn after the game stage so its windows appear on top, even while
		// paused.
		pausaS.act();
		pausaS.draw();
	}

	/**
	 * Stops spawning, freezes the play stage and moves input to pausaS so only the pause window's
	 * buttons respond.
	 */
	public void estadoPausa(){		
		timerA.stop();
		pause = true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(pausaS);
		pausaS.addActor(ventana);
		
	}

	/**
	 * Reports every key as unhandled.
	 */
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public void hide() {
		// Input is cleared before the stages are disposed below.
		Gdx.input.setInputProcessor(null);	
		if(!pause) {
			// A round left from the pause window is not saved; one left from the end window is.
			GuardarDatos.addScore2(score);
			MiJuego.save();
		}
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void dispose() {
		// The two stages, both score labels and the style are released; textures and sounds taken
		// from MiJuego.manager are not disposed here.
		stage.dispose();
		pausaS.dispose();
		puntos.dispose();
		points.dispose();
		estilo.dispose();
	}

	@Override
	public void resize(int width, int height) {

		// true recenters the camera so stage coordinates keep their origin at the screen's
		// bottom-left corner.
		stage.getViewport().update(width, height, true);

		fondo.setBounds(0, 0, width, height);
	}

	@Override
	public void pause() {
		// Sending the app to the background opens the pause window, so a later hide skips saving
		// the score. A round already over keeps its end window, and leaving it saves the score.
		if(!ventanaF.isVisible())
			estadoPausa();
		
	}

	@Override
	public void resume() {
		
		
	}

}
