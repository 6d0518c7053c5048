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

public class BurbujasFacil extends Pantalla {

	private Stage stage;
	private Stage pausaS;
	private Burbuja burbu;
	private Burbuja burbuA;
	private Burbuja burbuV;
	private Timer timerA;
	private ExploBurbu exploA;
	private ExploBurbu exploV;
	private TextureRegion bA;
	private TextureRegion bV;
	private Texture exploAT;
	private Texture exploVT;
	private TextureRegion fondoT;
	private Sound pop;
	private Sound click;
	private boolean pause;
	private List<Burbuja> burbujasA;
	private Estilos estilo;
	private Button pausa;
	private Button boton;
	private Button botonSalir;
	private Button botonSalir1;
	private Button botonR;
	private Window ventana;
	private Window ventanaF;
	private boolean sonido;
	private float vol;
	private Score score;
	private Image fondo;
	private Puntuacion puntos;
	private Puntuacion p;
	private float ancho;
	private float alto;
	private float w;
	private float h;
	private int i;

    AdHandler adHandler;


    public BurbujasFacil(MiJuego game, AdHandler adHandler) {
		super(game);
        this.adHandler = adHandler;
    }

	@Override
	public void show() {
        adHandler.hideAds();

		//obtenemos las medidas de la pantalla
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		//constante
		w = ancho / 800f;
		h = alto / 480f;
		//creamos los stages y asignamos el del juego al input
		stage = new Stage(new ScreenViewport());
		pausaS = new Stage(new ScreenViewport());
		// Only one stage receives input at a time. Play starts on the game stage, and input moves
		// to pausaS when the game is paused or lost, so bubbles can't be popped then.
		Gdx.input.setInputProcessor(stage);
		//creamos las texturas, imagenes y sonidos
		bA = new TextureRegion(MiJuego.manager.get("data/burbujas.png", Texture.class), 0, 0, 64, 64);
		bV = new TextureRegion(MiJuego.manager.get("data/burbujas.png", Texture.class), 64, 0, 64, 64);
		exploAT = MiJuego.manager.get("data/exploburbuja.png", Texture.class);
		exploVT = MiJuego.manager.get("data/exploverde.png", Texture.class);
		fondoT = new TextureRegion(MiJuego.manager.get("data/fburbuja.png", Texture.class));
		pop = MiJuego.manager.get("sonidos/bubblepop1.ogg", Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);
		//cogemos el dato del sonido
		sonido = GuardarDatos.getSonido();
		// With sound off, every play call still runs but at volume 0.
		if (sonido) {
			vol = 1f;
		} else {
			vol = 0f;
		}
		//declaramos e inicializamos los timer
		timerA = new Timer();
		timerA.clear();
		//inicializamos el arraylist que guardara las burbujas
		burbujasA = new ArrayList<Burbuja>();
		//creamos el panel de puntuacion
		puntos = new Puntuacion(0.6f * w);
		puntos.setPosition(30 * w, alto - 30 * h);
		puntos.puntuacion = 0;
		p = new Puntuacion(0.7f * w);
		p.puntuacion = 0;
		//creamos una nueva instancia de score
		score = new Score();
		//el juego empieza sin pausar
		pause = false;
		//creamos el fondo de la pantalla de juego
		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);
		//creamos el evento timer para crear burbujas azules
		timerA.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				//primero creamos una burbuja
				burbuA = new Burbuja(bA);
				//definimos su tamaño de manera absoluta
				burbuA.setSize(100 * w, 100 * h);
				//definimos su posicion
				burbuA.setPosition(MathUtils.random(50, ancho - burbuA.getWidth()), -burbuA.getHeight() * 2);
				//hacemos definimos y aplicamos las acciones de movimiento
				burbuA.addAction(Actions.moveTo(burbuA.getX(), alto + burbuA.getHeight() * 2, 5f));
				//le pasamos sus coordenadas para saber donde ha sido tocada
				burbuA.setX(burbuA.getX());
				burbuA.setY(burbuA.getY());
				//creamos su listener
				burbuA.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						//cogemos la burbuja
						burbu = (Burbuja) event.getTarget();
						//reproducimos el sonido de explosion
						pop.play(vol);
						//quitamos la burbuja de la pantalla
						burbu.remove();
						//sumamos a la puntuacion
						puntos.puntuacion++;
						p.puntuacion++;

						//creamos la explosion
						exploA = new ExploBurbu(exploAT);
						exploA.setSize(200 * w, 200 * h);
						// The explosion is twice the bubble's size and centred on it. A 100x100
						// bubble at (300,200) gives a 200x200 explosion at (250,150).
						exploA.setPosition(burbu.getX() + burbu.getWidth() / 2 - exploA.getWidth() / 2, burbu.getY() + burbu.getHeight() / 2 - exploA.getHeight() / 2);
						//añadimos la explosion
						stage.addActor(exploA);
						// Returning false means this listener gets no touchUp or drag for this
						// touch.
						return false;
					}
				});
				//añadimos la burbuja con los timers
				stage.addActor(burbuA);
				burbujasA.add(burbuA);
			}

		}, 0, 1);

		//creamos el evento timer para crear burbujas verdes
		timerA.scheduleTask(new Timer.Task() {

			@Override
			public void run() {
				//primero creamos una burbuja
				burbuV = new Burbuja(bV);
				//definimos su tamaño de manera absoluta
				burbuV.setSize(100 * w, 100 * h);
				//definimos su posicion
				burbuV.setPosition(MathUtils.random(50, ancho - burbuV.getWidth()), -burbuV.getHeight() * 2);
				//hacemos definimos y aplicamos las acciones de movimiento
				burbuV.addAction(Actions.moveTo(burbuV.getX(), alto + burbuV.getHeight() * 2, 5f));
				//le pasamos sus coordenadas para saber donde ha sido tocada
				burbuV.setX(burbuV.getX());
				burbuV.setY(burbuV.getY());
				//creamos su listener
				burbuV.addListener(new InputListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y,
							int pointer, int button) {
						//cogemos la burbuja
						burbu = (Burbuja) event.getTarget();
						//quitamos la burbuja de la pantalla
						burbu.remove();
						//reproducimos el sonido de explosion
						pop.play(vol);
						//sumamos a la puntuacion
						puntos.puntuacion++;
						p.puntuacion++;

						//creamos la explosion
						exploV = new ExploBurbu(exploVT);
						exploV.setSize(200 * w, 200 * h);
						exploV.setPosition(burbu.getX() + burbu.getWidth() / 2 - exploV.getWidth() / 2, burbu.getY() + burbu.getHeight() / 2 - exploV.getHeight() / 2);
						//añadimos la explosion
						stage.addActor(exploV);
						return false;
					}
				});
				//añadimos la burbuja con los timers
				stage.addActor(burbuV);
				burbujasA.add(burbuV);
			}

		}, 1, 2);

		estilo = new Estilos();
		//ventana de pausa
		ventana = new Window("PAUSA", estilo.estiloVentana());
		//creamos el boton de volver al juego
		boton = new Button(estilo.estiloBotonReturn());
		//creamos su listener
		boton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Resuming hands input back to the game stage and restarts spawning.
				Gdx.input.setInputProcessor(stage);
				pause = false;
				timerA.start();
				ventana.setVisible(false);
			}
		});
		//creamos el boton para volver al menu principal cuando se ha pausado
		botonSalir = new Button(estilo.estiloBotonMenu());
		//creamos su listener
		botonSalir.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// pause is still true here, so hide() does not save the score when leaving from
				// the pause window.
				game.setScreen(game.MENUBURBUJA);

			}
		});
		//creamos el boton para volver al menu principal cuando se ha perdido
		botonSalir1 = new Button(estilo.estiloBotonMenu());
		//creamos su listener
		botonSalir1.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUBURBUJA);

			}
		});
		//creamos el boton para volver a intentarlo
		botonR = new Button(estilo.estiloBotonReturn());

		//creamos su listener
		botonR.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				// Retrying reopens this screen. pause is false after a loss, so hide() saves the
				// score first.
				game.setScreen(game.BURBUJASF);
			}
		});
		//creamos una tabla para Table
		Table tabla = new Table();
		//metemos los dos botones
		tabla.add(botonR).size(80 * w, 80 * h);
		// An empty cell used as a gap between the two buttons.
		tabla.add().size(100 * w, 70 * h);
		tabla.add(botonSalir1).size(80 * w, 80 * h);
		//creamos una ventana para cuando se pierda el juego
		ventanaF = new Window("FIN", estilo.estiloVentana());
		//le aplicamos sus caracteristicas y la hacemos invisible
		ventanaF.setVisible(false);
		ventanaF.padTop(60 * h);
		ventanaF.setSize(400 * w, 300 * h);
		ventanaF.setPosition(ancho / 2 - ventanaF.getWidth() / 2, alto / 2 - ventanaF.getHeight() / 2);
		//le añadimos al panel superior el numero de puntos
		ventanaF.add(p).size(200 * w, 70 * h).center().padTop(-170 * h).row();
		ventanaF.add(tabla);
		//la ocultamos
		ventana.setVisible(false);
		//le hacemos un padding por arriba para meter el nombre de la ventana
		ventana.padTop(45 * h);
		//le damos medidas a la ventana
		ventana.setSize(300 * w, 200 * h);
		ventana.setPosition(ancho / 2 - ventana.getWidth() / 2, alto / 2 - ventana.getHeight() / 2);
		//le metemos el boton de volver
		ventana.add(boton).size(80 * w, 80 * h).left();
		//le añadimos un padding
		ventana.add().size(40 * w, 80 * h);
		//le metemos el otro boton
		ventana.add(botonSalir).size(80 * w, 80 * h).right();

		//creamos el boton de pausa y le modificamos su tamaño y posicion
		pausa = new Button(estilo.estiloPausa());
		pausa.setSize(40 * w, 40 * h);
		pausa.setPosition(ancho - pausa.getWidth() * 1.5f, alto - pausa.getHeight() * 1.5f);
		//le metemos el listener para cuando le pulsemos
		pausa.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				estadoPausa();


			}
		});
		//añadimos al stage el fondo, el boton, la puntuación y la ventana
		stage.addActor(fondo);
		stage.addActor(pausa);
		stage.addActor(puntos);
		// The end window is added now but hidden. The pause window is only added in estadoPausa.
		pausaS.addActor(ventanaF);
	}

	@Override
	public void render(float delta) {
		//cogemos el color de fondo azul
		Gdx.gl.glClearColor(0f, 0f, 1f, 0.5f);
		//borramos la pantalla con el anterior color de fondo
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//pasamos la puntuacion al objeto score
		score.setPuntos(puntos.puntuacion);
		//comprobamos si estas pausado o no
		if (!pause) {
			//si no lo esta actuamos sobre el stage
			stage.act();
		}

		//cogemos cada una de las burbujas del arraylist creado
		for (i = 0; i < burbujasA.size(); i++) {
			//comprobamos si son visibles y si han pasado de la pantalla
			if (burbujasA.get(i).isVisible() && burbujasA.get(i).getY() >= alto) {
				//cambiamos el input processeor
				Gdx.input.setInputProcessor(pausaS);
				//hacemos visible la ventana
				ventanaF.setVisible(true);
				//borramos todas las tareas pendientes del timer
				timerA.clear();
			}
		}

		//dibujamos el juego
		stage.draw();
		// pausaS is always acted so its windows respond even when the game is paused.
		pausaS.act();
		pausaS.draw();

	}

	public void estadoPausa() {
		// Stopping the timer prevents new bubbles while paused.
		timerA.stop();
		pause = true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(pausaS);
		// Calling this again re-adds the same window. addActor first detaches an actor from its
		// current parent, so no duplicate is created.
		pausaS.addActor(ventana);
	}

	@Override
	public void resize(int width, int height) {
		//definimos la funcion del resize para que se centre y no se estree en todos los movils
		stage.getViewport().update(width, height, true);
		//definimos el tamaño del fondo cuando se quiera cambiar el tamaño
		fondo.setBounds(0, 0, width, height);

	}

	@Override
	public void hide() {
		//cuando se salga de esta pantalla se liberan los input processor
		Gdx.input.setInputProcessor(null);
		//y si no se ha pausado el juego al salirse se guarda la puntuacion
		if (!pause) {
			GuardarDatos.addScore(score);
			MiJuego.save();
		}
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void pause() {
		//cuando se pause el juego salta la ventana de pausa, salvo si ya se ha perdido: la
		//ventana de fin sigue y al salir se guarda la puntuacion
		if (!ventanaF.isVisible())
			estadoPausa();

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		//borramos y desechamos todos los elementos
		stage.dispose();
		pausaS.dispose();
		puntos.dispose();
		p.dispose();
		estilo.dispose();
	}

}
