/*
 * Runs an endless lane-dodging race. show builds two stages: one for the car, HUD, traffic and
 * coins, and one for the pause and game-over windows. It also loads the road map and sounds and
 * schedules repeating timer1 tasks that spawn traffic and coin rows and add distance. Each frame,
 * render acts the game stage unless paused, scrolls the camera over the map, prunes off-screen
 * actors, checks collisions and recomputes the total score. Input goes to a gesture detector plus
 * the game stage while playing, and only to the dialog stage once paused or after game over. The
 * shared pause flag and timer1 tie these steps together.
 */
package com.melvetro.juegos.carreras;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapRenderer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.maps.tiled.renderers.OrthogonalTiledMapRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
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
import com.melvetro.juegos.Score;
import com.melvetro.juegos.correr.Moneda;

import java.util.ArrayList;

/**
 * Of the gesture callbacks, only fling acts, turning vertical swipes into lane changes.
 */
public class Carreras extends Pantalla implements GestureDetector.GestureListener {
    private Stage escenario,stageP;
    private float ancho, alto,w,h;
    private OrthographicCamera camara;
    private TiledMap mapa;
    private TiledMapRenderer verMapa;
    private Carro car;
    private Trafico auto;
    private Moneda moneda;
    /**
     * distancia and monedasCuenta are the live HUD counters; dist, monedasC and total fill the
     * game-over window.
     */
    private Distancia distancia,monedasCuenta,dist,monedasC,total;
    private Array<Trafico> trafico;
    private ArrayList<Moneda> monedas;
    private float timer;
    /**
     * i is a shared loop index for comprobarListas and colision; vol is 1 or 0 from the saved
     * sound setting and multiplies every volume.
     */
    private int i,vol;
    /**
     * pause is read by render and by the timer tasks; it is set by estadoPausa and at game over,
     * and cleared by the resume button.
     */
    private boolean sonido,pause;
    /**
     * Every spawn and distance task runs on timer1, so stopping, starting or clearing it freezes,
     * resumes or ends them all at once.
     */
    private Timer timer1;
    private Texture monedaT;
    private Sound sonidoMoneda,choque,click;
    private Music carrera;
    private Estilos estilo;
    private Score score;
	private BarraVida vida;
	private Sound motor;
    private Window ventana,ventanaF;
    private Button pausa,boton,botonSalir,botonSalir1,botonR;
    private  InputMultiplexer multiplexor;
    
    AdHandler adHandler;
	public Carreras(MiJuego game,AdHandler adHandler) {
		super(game);
		this.adHandler=adHandler;

	}

	@Override
	public void show() {
		adHandler.showAds();
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight() ;
		w=ancho/800f;h=alto/480f;
		escenario = new Stage(new ScreenViewport());
		stageP = new Stage(new ScreenViewport());
	    // The gesture detector sits first, so it sees each touch before the game stage does.
	    multiplexor = new InputMultiplexer();
	    GestureDetector gd = new GestureDetector(this);
	    multiplexor.addProcessor(gd);
	    multiplexor.addProcessor(escenario);
		Gdx.input.setInputProcessor(multiplexor);
		camara = new OrthographicCamera();
		// The map is drawn in a fixed 800x480 world whatever the screen size.
		camara.setToOrtho(false, 800, 480);
		// timer starts at 1 plus a random fraction and only falls, so it is already below 2 and
		// the scroll in render is gated by pause alone.
		timer=1;timer+=Math.random();
		timer1=new Timer();timer1.clear();
		pause=false;
        score=new Score();
		sonido=GuardarDatos.getSonido();
		if(sonido)vol=1;else vol=0;
		monedaT=MiJuego.manager.get("data/moneda.png",Texture.class);
		sonidoMoneda=MiJuego.manager.get("sonidos/coin.ogg",Sound.class);
		click=MiJuego.manager.get("sonidos/click.ogg",Sound.class);
		motor=MiJuego.manager.get("sonidos/mustang.ogg",Sound.class);
		motor.loop(2*vol);
		choque=MiJuego.manager.get("sonidos/choque.ogg",Sound.class);
		carrera=MiJuego.manager.get("sonidos/carrera.ogg",Music.class);
		carrera.setLooping(true);
		carrera.setVolume(.3f*vol);
		carrera.play();
		mapa = new TmxMapLoader().load("data/camino.tmx");
		verMapa = new OrthogonalTiledMapRenderer(mapa);
		trafico=new Array<Trafico>();
		monedas=new ArrayList<Moneda>();
		car=new Carro();
		vida= new BarraVida(car);
		distancia=new Distancia(.8f*w,"DISTANCIA","m",false);
		distancia.setPosition(20*w, 30*h);
		distancia.conteo= 0;
		monedasCuenta=new Distancia(.8f*w,"MONEDAS","",false);
		monedasCuenta.setPosition(620*w, 30*h);
        monedasCuenta.conteo=0;
		dist=new Distancia(.9f*w,"DISTANCIA   ","m",false);
        dist.conteo=0;
		monedasC=new Distancia(.9f*w,"MONEDAS     ","x10",false);
        monedasC.conteo=0;
		total=new Distancia(.9f*w,"TOTAL       ","",true);
        total.conteo=0;
	    //***********Dialogos*********//
		estilo= new Estilos();
        ventana=new Window("PAUSA", estilo.estiloVentana());
        boton= new Button(estilo.estiloBotonReturn());
        // Resume undoes estadoPausa step by step: input goes back to the multiplexer, pause is
        // cleared, timer1 and the audio restart, and the window hides.
        boton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click.play(vol);
                Gdx.input.setInputProcessor(multiplexor);
                pause=false;
                timer1.start();
                motor.resume();
                carrera.play();
                ventana.setVisible(false);
            }
        });
        botonSalir= new Button(estilo.estiloBotonMenu());
        botonSalir.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click.play(vol);

                game.setScreen(game.MENUCARRERA);
            }
        });
        botonSalir1= new Button(estilo.estiloBotonMenu());
        botonSalir1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click.play(vol);
                game.setScreen(game.MENUCARRERA);
            }
        });
        botonR= new Button(estilo.estiloBotonReturn());
        botonR.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click.play(vol);
                game.setScreen(game.CARRERA);
            }
        });
        // Retry and menu buttons with an empty 100-wide spacer cell between them.
        Table tabla=new Table();
        tabla.add(botonR).size(80*w,80*h);
        tabla.add().size(100*w,70*h);
        tabla.add(botonSalir1).size(80*w,80*h);
		//*************GAMEOVER***********************//
        ventanaF=new Window("PUNTOS", estilo.estiloVentana());
        ventanaF.setVisible(false);
        ventanaF.padTop(60*h);
        ventanaF.setSize(450*w, 350*h);
        ventanaF.setPosition(ancho/2-ventanaF.getWidth()/2, alto/2-ventanaF.getHeight()/2);
        // The negative top pad pulls the first row up into the window's 60-pixel header padding.
        ventanaF.add(dist).size(300*w, 30*h).center().padTop(-50*h).row();
        ventanaF.add(monedasC).size(300*w, 30*h).center().padTop(-10*h).row();
        ventanaF.add(total).size(300*w, 30*h).center().padTop(0*h).row();
        ventanaF.add(tabla).center().padTop(50*h);
        // The game-over window is added now but stays hidden until life runs out; the pause window
        // joins stageP only in estadoPausa.
        stageP.addActor(ventanaF);
		//**********PAUSA ******************//
        ventana.setVisible(false);
        ventana.padTop(45*h);
        ventana.setSize(300*w, 200*h);
        ventana.setPosition(ancho/2-ventana.getWidth()/2, alto/2-ventana.getHeight()/2);
        ventana.add(boton).size(80*w,80*h).left();
        ventana.add().size(40*w, 80*h);
        ventana.add(botonSalir).size(80*w, 80*h).right();
        //**********Boton Pausa ***************//
        pausa= new Button(estilo.estiloPausa());
        pausa.setSize(40*w,40*h);
        // Top-right corner, inset 1.5 button widths from the right and 2.5 heights from the top.
        pausa.setPosition(ancho-pausa.getWidth()*1.5f,alto-pausa.getHeight()*2.5f);
        pausa.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
              click.play(vol);
        	  estadoPausa();
			}
        	
        });

		escenario.addActor(pausa);
		escenario.addActor(distancia);
		escenario.addActor(monedasCuenta);
		escenario.addActor(car);
		escenario.addActor(vida);	
		// These calls start the repeating tasks on timer1.
		salenMonedas();
		Trafico();
		traficoContrario();
		recorrido();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Skipping act freezes every running move action while paused.
		if(!pause)escenario.act();
		verMapa.setView(camara);
		verMapa.render();
		timer-=delta;
		if(timer<2 && !pause){
		    camara.update();
		    // Ten world units per frame; past 2800 the camera jumps back to 400, the centre of a
		    // view starting at x=0, so 2805 becomes 400.
		    camara.position.x+=10;
		    }
		if(camara.position.x>2800)camara.position.x=400;
		// Pruning runs before collision, so only live actors are tested.
		comprobarListas();
		colision();
		escenario.draw();
		// The dialog stage always acts and draws, so its buttons respond while the game is frozen.
		stageP.act();
		stageP.draw();
        // For example, 500 m and 7 coins give 500+70=570. The total is recomputed every frame, and
        // hide saves the score it feeds.
        total.conteo=dist.conteo+ (monedasC.conteo*10);
        score.setPuntos(total.conteo);
	}
	/**
	 * Drops traffic and coins whose right edge has passed the left screen edge from both the stage
	 * and the tracking list.
	 */
	private void comprobarListas(){
		for(i=0;i<trafico.size;i++){
			if(trafico.get(i).getRight()<0){
				trafico.get(i).remove();trafico.removeIndex(i);
			}
		}
		for(i=0;i<monedas.size();i++){
			if(monedas.get(i).getRight()<0){
				monedas.get(i).remove();monedas.remove(i);
			}
		}
	}
	/**
	 * Each traffic hit costs .35 life, so from full life the third hit ends the game: 1 → .65 →
	 * .30 → -.05, clamped to 0.
	 */
	private void colision() {
		for(i=0;i<trafico.size;i++){	
			auto=trafico.get(i);
		 if(car.getBounds().overlaps(auto.getBounds())){
			car.sumVida(-.35f); 
			choque.play(vol);
			if(car.getVida()<=0){
				// Game over removes the car, silences the audio, sends input only to the dialog
				// stage and clears timer1 so nothing more spawns.
				car.remove();pause=true;
				motor.stop();carrera.stop();
				Gdx.input.setInputProcessor(stageP);
				ventanaF.setVisible(true);
				timer1.clear();
				}
			car.addAction(Actions.sequence(Actions.parallel(Actions.rotateBy(-360, .4f))));
			 // crash gets two flags: whether the traffic car lies to the right of the player and
			 // whether it lies above.
			 if(auto.getX()>car.getX()){
				 if(auto.getY()>car.getY()){
					 auto.crash(true, true);
				 }else auto.crash(true, false);
			 }else {
				 if(auto.getY()>car.getY()){
					 auto.crash(false, true);
				 }else auto.crash(false, false);
			 }
			 // A crashed car leaves the list, so it costs life only once.
			 trafico.removeIndex(i);
		   }
		}
		for(i=0;i<monedas.size();i++){	
			moneda=monedas.get(i);
		// A pickup raises both the HUD coin counter and the game-over coin counter.
		if(car.getBounds().overlaps(moneda.getBounds())){
			monedas.get(i).remove();monedas.remove(i);
			monedasCuenta.conteo++;monedasC.conteo++;
			sonidoMoneda.play(vol);
		  }
		}
	}
	/**
	 * Adds 2 to both distance counters every 0.02 s, about 100 per second; ticks while paused add
	 * nothing.
	 */
	public void recorrido(){
		timer1.scheduleTask(new Timer.Task() {
			@Override
			public void run() {if(!pause){
				distancia.conteo+=2;
				dist.conteo+=2;
				}
			}
		}, 0f,.02f);
	}
  /**
   * Starts after 1 s and repeats at an interval drawn once, between 1.6 and 1.8 s. Each run spawns
   * a car at the right screen edge on one of the two lower lanes (y 128 or 188, scaled).
   */
  public void Trafico(){
	timer1.scheduleTask(new Timer.Task() {	
		@Override
		public void run() {if(!pause){
			int lane= MathUtils.random(0, 1);
			float yPos=0;
			if(lane==0) yPos=128*h;
			if(lane==1)yPos=188*h;
			auto=new Trafico(ancho,yPos);
			escenario.addActor(auto);
			trafico.add(auto);
			}
		}
	}, 1,MathUtils.random(1.6f, 1.8f));
  }
  
  /**
   * Oncoming cars use the upper lanes (y 257 or 317, scaled), are turned 180°, and repeat every
   * 0.8 to 1.2 s.
   */
  public void traficoContrario(){
	timer1.scheduleTask(new Timer.Task() {	
		@Override
		public void run() {if(!pause){
			int lane= MathUtils.random(0, 1);
			float yPos=0;
			if(lane==0) yPos=257*h;
			if(lane==1)yPos=317*h;
			auto=new Trafico(ancho,yPos);
			auto.rotateBy(180);
			// Drops any actions the Trafico already has, so only this leftward move runs; its 1.2
			// to 1.5 s duration is drawn per car.
			auto.clearActions();
			auto.addAction(Actions.moveTo(-auto.getWidth(), auto.getY(),MathUtils.random(1.2f, 1.5f) ));
			escenario.addActor(auto);
			trafico.add(auto);
			}
		}
	}, 1,MathUtils.random(.8f, 1.2f));
  }
  
  /**
   * Every 8 s after a 5 s delay, a row of five coins appears on one of the four lanes. This task
   * doesn't read pause; it stops only when timer1 is stopped or cleared.
   */
  public void salenMonedas(){
	  timer1.scheduleTask(new Timer.Task() {
		@Override
		public void run() {
			int lane= MathUtils.random(0, 3);
			float yPos=0;
			if(lane==0) yPos=128*h;
			if(lane==1)yPos=188*h;
			if(lane==2)yPos=257*h;
			if(lane==3)yPos=317*h;
			for (int l = 0; l < 5; l++) {
		     moneda= new Moneda(monedaT,3);
			 // With w=1, coin 0 moves from 800 to -250 and coin 4 from 920 to -130. Each travels
			 // 1050 units in 7.5 s, so the row keeps its spacing.
			 moneda.setPosition(ancho+30*w*l, yPos-moneda.getHeight()/2);
			 moneda.addAction(Actions.moveTo(-100*w-(5-l)*30, moneda.getY(),7.5f ));
			 escenario.addActor(moneda);
			 monedas.add(moneda);	
			}
		}
	  }, 5,8);
  }
	/**
	 * Input goes only to the dialog stage, so swipes and the pause button are ignored until
	 * resume.
	 */
	public void estadoPausa() {
		timer1.stop();pause=true;
		ventana.setVisible(true);
		Gdx.input.setInputProcessor(stageP);
		stageP.addActor(ventana);
		motor.pause();carrera.pause();
	}

	@Override
	public void dispose() {
		escenario.dispose();
		stageP.dispose();
		mapa.dispose();
		((OrthogonalTiledMapRenderer) verMapa).dispose();
		estilo.dispose();		
		distancia.dispose();
		monedasCuenta.dispose();
		dist.dispose();
		monedasC.dispose();
		total.dispose();
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		GuardarDatos.addScoreA(score);
		MiJuego.save();
		// What show built is released here; show builds it anew, restart included.
		dispose();
	}

	@Override
	public void pause() {
     // When the app is paused, the pause dialog opens.
     estadoPausa();		
	}

	@Override
	public void resize(int width, int height) {
    escenario.getViewport().update(width, height, true);		
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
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
		// Screen y grows downward, so a fling with y velocity below -50 is an upward swipe and
		// moves the car up a lane.
		if (velocityY < -50)car.moverArriba();
		if (velocityY > 50)car.moverAbajo();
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

}
