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

public class FrutasNormal extends Pantalla implements GestureDetector.GestureListener{
	private float personaX, personaY,alto,ancho,w,h,vol;
	private	boolean sonido,pause,fin;
	private Stage stage,stageP;
	private Fruta canasta,fruta,frutaN,frutaA,frutaV;
	private List<Fruta> frutasR,frutasN,frutasA,frutasV;
	private BarraFrutas barraFruta;
	private Button pausa,boton,botonSalir,botonR,botonSalir1;
	private Window ventana,ventanaF;
	private TextureRegion cereza,uva,durazno,fresa,limon,manzana,manzanaV,naranja,pera,canastaT,fondoT,fondoRT;
	public Array<TextureRegion> frutasTR,frutasTN,frutasTA,frutasTV;
	private Image fondo,fondoR;
	private InputMultiplexer multiplexor;
	private Sound cachar,click,cambio;
	private Estilos estilo;
	private Contador cont,contador;
	private ScoreM score;
	private int i,segundos,random,numEstrella;
	private Timer timer,timer1;
	AdHandler adHandler;
	private EstrellasMemorama estrellas;
	
	public FrutasNormal(MiJuego game, AdHandler adHandler) {
		super(game);
        this.adHandler = adHandler;
	}

	@Override
	public void show() {
		adHandler.hideAds();
		//Obtenemos el tamaño de la pantalla
		ancho = Gdx.graphics.getWidth();
		alto = Gdx.graphics.getHeight();
		//calculamos el valor de la conversión de ancho y alto de la pantalla a valor de la camara
		w = ancho/800;
		h = alto/480;
		//Obtenemos el tamaño de la pantalla y declaramos los stage
		stage = new Stage(new ScreenViewport());
		stageP = new Stage(new ScreenViewport()); 
		//Si no hay estado de pausa declaramos el multiplexor y asi podremos recibir los gestos 
		//de la pantalla y la información del stage
		pause =false;
		if(!pause){
			multiplexor = new InputMultiplexer();
			GestureDetector gd = new GestureDetector(this);
			// The gesture detector goes first so pan moves the basket. pan returns false, so the
			// stage still gets the same events.
			multiplexor.addProcessor(gd);
			multiplexor.addProcessor(stage);
			Gdx.input.setInputProcessor(multiplexor);
		}
		//Estados iniciales
		fin = false;
		segundos = 0;
		numEstrella = 0;
		//Instanciamos el objeto timer que será el encargado de lanzar las frutas
		timer1 = new Timer();
		//Instanciamos el timer encargado de cambiar las frutas y correr el reloj
		timer = new Timer();
		//Si el sonido estaba activado ponemos el volumen 1, de lo contrario 0
		sonido = GuardarDatos.getSonido();
		if(sonido)
			vol =1f;
		else
			vol=0f;		
		//Cargamos las imagenes
		fondoT = new TextureRegion(MiJuego.manager.get("data/fondof.png",Texture.class));
		cereza = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),0,0,64,64);
		uva = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),192,64,64,64);
		durazno = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),0,64,64,64);
		fresa = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),192,0,64,64);
		limon = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),0,128,64,64);
		manzana = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),128,64,64,64);
		manzanaV = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),128,0,64,64);
		naranja = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),64,0,64,64);
		pera = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),64,64,64,64);
		canastaT = new TextureRegion(MiJuego.manager.get("data/frutas.png",Texture.class),64,128,64,64);
		//Llamamos a una función donde cambiaremos el color de las frutas que hay que atrapar
		cambiarFrutas();
		//Cargamos los sonidos
		cachar =  MiJuego.manager.get("sonidos/boing.wav",Sound.class);
		click = MiJuego.manager.get("sonidos/click.ogg", Sound.class);
		cambio = MiJuego.manager.get("sonidos/cowbell.ogg", Sound.class);
		//Guardamos las frutas de la misma categoria en un array para poder generar un TextureRegion random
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
		//Declaramos la lista que tendra los objetos de las frutass
		frutasR = new ArrayList<Fruta>();
		frutasN = new ArrayList<Fruta>();
		frutasA = new ArrayList<Fruta>();
		frutasV = new ArrayList<Fruta>();
		//Ponemos la imagen de fondo
		fondo = new Image(fondoT);
		fondo.setSize(ancho, alto);
		//Declaramos las etiquetas del contador
		contador = new Contador(0.8f*w,"");
		contador.setPosition(30*w, alto - 40 * h);
		contador.seg = 0;
		contador.min = 0;
		cont = new Contador(0.9f*w,"Tiempo");
		cont.seg = 0;
		cont.min = 0;
		//instanciamos las estrellas
		estrellas = new EstrellasMemorama(50, 70);
		//ponemos el timer en funcionamiendo
		contador();
		//instanciamos el objeto score para ir cargando la información del puntaje
		score = new ScoreM();
		//instanciamos la clase estilos donde vamos cargando los estilos de cada una de las intefaces
		estilo = new Estilos();
		//creamos el actor canasta y lo dar el tamaño y la posición		
		canasta = new Fruta(canastaT);
		canasta.setSize(70*w, 50*h);
		// The basket starts centred horizontally, 60*h above the bottom, on the row every fruit
		// passes through on its way down.
		canasta.setPosition(ancho/2-canasta.getWidth()/2,60*h);
		//mandamos a llamar a una funcion donde vamos generando las frutas
		lanzarFruta();
		//creamos las ventanas y botones de la interfaz pausa y final
		ventana = new Window("PAUSA",estilo.estiloVentana());
		boton = new Button(estilo.estiloBotonReturn());
		boton.addListener(new ClickListener(){@Override
			public void clicked(InputEvent event, float x, float y) {
			click.play(vol);
			// Pausing hands input to stageP only. Resuming must give it back to the multiplexer or
			// the basket no longer follows the finger.
			Gdx.input.setInputProcessor(multiplexor);
			pause = false;
			timer1.start();
			timer.start();
			// lanzarFruta clears timer1 before scheduling, so resuming does not stack a second
			// spawning task.
			lanzarFruta();
			ventana.setVisible(false);}});
		botonSalir = new Button(estilo.estiloBotonMenu());
		botonSalir.addListener(new ClickListener(){@Override
			public void clicked(InputEvent event, float x, float y) {
			click.play(vol);
			game.setScreen(game.MENUFRUTAS);}});
		botonSalir1 = new Button(estilo.estiloBotonMenu());
		botonSalir1.addListener(new ClickListener(){@Override
			public void clicked(InputEvent event, float x, float y) {
			click.play(vol);
			game.setScreen(game.MENUFRUTAS);}});
		botonR = new Button(estilo.estiloBotonReturn());
		botonR.addListener(new ClickListener(){@Override
			public void clicked(InputEvent event, float x, float y) {
			click.play(vol);
			game.setScreen(game.FRUTASN);}});
		//creamos la tabla que contendra los botones
		Table tabla = new Table();
		tabla.add(botonR).size(80*w,80*h);
		tabla.add().size(100*w, 70*h);
		tabla.add(botonSalir1).size(80*w,80*h);
		//Ventana de final de nivel
		ventanaF = new Window("BIEN HECHO",estilo.estiloVentana());
		ventanaF.setVisible(false);
		ventanaF.padTop(60*h);
		ventanaF.setSize(450*w, 300*h);
		ventanaF.setPosition(ancho/2-ventanaF.getWidth()/2, alto/2-ventanaF.getHeight()/2);
		//ponemos paddings para separar la informaciòn
		ventanaF.add(cont).size(200*w,70*h).padTop(-150*h).center().row();
		ventanaF.add(estrellas).size(200, 40).padBottom(10*h).row();
		ventanaF.add(tabla);
		// The end window lives on stageP, which takes input when the game ends, so only its
		// buttons respond then.
		stageP.addActor(ventanaF);
		//ventana pausa
		ventana.setVisible(false);
		ventana.padTop(45*h);
		ventana.setSize(300*w, 200*h);
		ventana.setPosition(ancho/2-ventana.getWidth()/2, alto/2-ventana.getHeight()/2);
		ventana.add(boton).size(80*w,80*h).left();
		ventana.add().size(40*w, 80*h);
		ventana.add(botonSalir).size(80*w, 80*h).right();
		//boton para entrar en el menu de pausa
		pausa = new Button(estilo.estiloPausa());
		pausa.setSize(40*w, 40*h);
		pausa.setPosition(ancho-pausa.getWidth()*1.5f, alto-pausa.getHeight()*1.5f);
		pausa.addListener(new ClickListener(){@Override
			public void clicked(InputEvent event, float x, float y) {
			estadoPausa();}});
		//agregamos la barra de frutas
		barraFruta = new BarraFrutas();
		//agregamos todos los elementos al stage
		stage.addActor(fondo);
		stage.addActor(barraFruta);
		stage.addActor(pausa);
	}

	@Override //funciones de la imagen dibujare cada uno de los objetos y ver el estado del juego
	public void render(float delta) {
		// Each frame brings canasta and contador to the front, so both stay drawn above fruits
		// and clock images added later by the timers.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		//agregamos la canasta
		stage.addActor(canasta);
		canasta.toFront();
		//mandamos a llamar la función que ponga el color de la región de la barra de frutas
		barraFruta.setBarraColor(random);
		//agregamos el contador
		stage.addActor(contador);
		contador.toFront();
		estrellas.setEstrellas(segundos);
		// Stars come from total time: over 70 s gives 1, 51 to 70 s gives 2, and 50 s or less
		// gives 3. hide saves the value from the last frame.
		if(segundos>70)
			numEstrella = 1;
		if(segundos<=70 && segundos>50)
			numEstrella=2;
		if(segundos<=50)
			numEstrella=3;
		// Skipping act while paused freezes every falling fruit and the basket's move. stageP
		// still acts so the pause and end windows keep working.
		if(!pause)
			stage.act();
		// colision runs before finJuego, so in the frame where fin is set catches still score, and
		// fruits stop from the next frame on.
		colision();
		finJuego();
		comprobarLista();
		stage.draw();
		stageP.act();
		stageP.draw();
	}
	//función de pausa
	public void estadoPausa(){
		//reproducimos el click
		click.play(vol);
		// se para el timer
		timer.stop();
		// se para el timer que lanza las frutas
		timer1.stop();
		// ponemos el estado de pause en verdadero
		pause = true;
		// hacemos visible la ventana
		ventana.setVisible(true);
		// ponemos el stagePausa como el input processor
		Gdx.input.setInputProcessor(stageP);
		// agregamos la ventana al input de pausa
		stageP.addActor(ventana);
	}
	//función donde evaluaremos si la frutas pasaron muy abajo lo cual significa que las estamos perdiendo
	private void comprobarLista() {
		//comprobamos la fruta de la frutas rojas
		for(i=0;i<frutasR.size();i++){
			// getTop below zero means the fruit is wholly below the screen. It leaves the stage
			// and the list without touching the bar.
			if(frutasR.get(i).getTop()<0){
				frutasR.get(i).remove();
				frutasR.remove(i);
			}
		}
		//comprobamos la fruta de la frutas naranjas
		for(i=0;i<frutasN.size();i++){
			if(frutasN.get(i).getTop()<0){
				frutasN.get(i).remove();
				frutasN.remove(i);
			}
		}
		//comprobamos la fruta de la frutas amarillas
		for(i=0;i<frutasA.size();i++){
			if(frutasA.get(i).getTop()<0){
				frutasA.get(i).remove();
				frutasA.remove(i);
			}
		}
		//comprobamos la fruta de la frutas verdes
		for(i=0;i<frutasV.size();i++){
			if(frutasV.get(i).getTop()<0){
				frutasV.get(i).remove();
				frutasV.remove(i);
			}
		}
	}
	//función donde encontraremos las colisiones de las frutas para saber si la fruta cayo en el lugar correcto
	public void colision(){
		//colision de las frutas rojas
		for(i=0;i<frutasR.size();i++){
			fruta = frutasR.get(i);
			// Once the game has ended, clearing actions leaves the fruit where it is instead of
			// letting it keep falling.
			if(fin)
				fruta.clearActions();
			if(canasta.getBounds().overlaps(fruta.getBounds())){
				frutasR.get(i).remove();
				// Taking the fruit off both the stage and the list stops it from being drawn again
				// and from scoring a second time.
				frutasR.remove(i);
				cachar.play(vol);
				// The target index maps 0 to red, 3 to orange, 2 to yellow and 1 to green. A catch
				// of the target colour adds 0.05 to the bar and any other catch takes 0.05 away.
				if(random==0){
					barraFruta.sumSalud(0.05f);
				}else{
					barraFruta.sumSalud(-0.05f);
				}
			}
		}
		//colision de las frutas naranjas
		for(i=0;i<frutasN.size();i++){
			frutaN = frutasN.get(i);
			if(fin)
				frutaN.clearActions();
			if(canasta.getBounds().overlaps(frutaN.getBounds())){
				frutasN.get(i).remove();
				frutasN.remove(i);
				cachar.play(vol);
				if(random==3){
					barraFruta.sumSalud(0.05f);
				}else{
					barraFruta.sumSalud(-0.05f);
				}
			}
		}
		//colision de las frutas amarillas
		for( i=0;i<frutasA.size();i++){
			frutaA = frutasA.get(i);
			if(fin)
				frutaA.clearActions();
			if(canasta.getBounds().overlaps(frutaA.getBounds())){
				frutasA.get(i).remove();
				frutasA.remove(i);
				cachar.play(vol);
				if(random==2){
					barraFruta.sumSalud(0.05f);
				}else{
					barraFruta.sumSalud(-0.05f);
				}
			}
		}
		//colision de las frutas verdes
		for(i=0;i<frutasV.size();i++){
			frutaV = frutasV.get(i);
			if(fin)
				frutaV.clearActions();
			if(canasta.getBounds().overlaps(frutaV.getBounds())){
				frutasV.get(i).remove();
				frutasV.remove(i);
				cachar.play(vol);
				if(random==1){
					barraFruta.sumSalud(0.05f);
				}else{
					barraFruta.sumSalud(-0.05f);
				}
			}
		}		
	}
	// función donde generaremos todas las frutas
	public void lanzarFruta(){
		timer1.clear();
		// declaramos el timer;
		timer1.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				// generamos un random en el rango de las combinaciones posibles
				int random = MathUtils.random(1,8);
				// creamos las frutas 
				fruta = new Fruta(frutasTR.random());
				frutaN = new Fruta(frutasTN.random());
				frutaA = new Fruta(frutasTA.random());
				frutaV = new Fruta(frutasTV.random());
				// un switch con las combinaciones donde ponemos la posición de las frutas
				switch(random){
				case 1:
					fruta.setPosition(160*w, alto);
					frutaN.setPosition(640*w, alto);
					frutaA.setPosition(480*w, alto);
					frutaV.setPosition(320*w, alto);
					break;
				case 2:
					fruta.setPosition(320*w, alto);
					frutaN.setPosition(480*w, alto);
					frutaA.setPosition(640*w, alto);
					frutaV.setPosition(160*w, alto);
					break;
				case 3:
					fruta.setPosition(480*w, alto);
					frutaN.setPosition(640*w, alto);
					frutaA.setPosition(160*w, alto);
					frutaV.setPosition(320*w, alto);
					break;
				case 4:
					fruta.setPosition(640*w, alto);
					frutaN.setPosition(160*w, alto);
					frutaA.setPosition(320*w, alto);
					frutaV.setPosition(480*w, alto);
					break;
				case 5:
					fruta.setPosition(160*w, alto);
					frutaN.setPosition(640*w, alto);
					frutaA.setPosition(320*w, alto);
					frutaV.setPosition(480*w, alto);
					break;
				case 6:
					fruta.setPosition(480*w, alto);
					frutaN.setPosition(320*w, alto);
					frutaA.setPosition(640*w, alto);
					frutaV.setPosition(160*w, alto);
					break;
				case 7:
					fruta.setPosition(320*w, alto);
					frutaN.setPosition(480*w, alto);
					frutaA.setPosition(160*w, alto);
					frutaV.setPosition(640*w, alto);
					break;
				case 8:
					fruta.setPosition(640*w, alto);
					frutaN.setPosition(160*w, alto);
					frutaA.setPosition(480*w, alto);
					frutaV.setPosition(320*w, alto);
					break;
				}		
				// le mandamos a llamar funciones para poner su animacion
				fruta.addAction(Actions.parallel(
						Actions.moveTo(fruta.getX(), -100*h, 2f),
						Actions.rotateTo(1080,6f)));
				// The fruit starts at y = alto, the top edge, and falls to -100*h in 2 s while
				// turning to 1080 degrees over 6 s. It goes into its colour list so colision and
				// comprobarLista can find it.
				stage.addActor(fruta);
				frutasR.add(fruta);
				frutaN.addAction(Actions.parallel(
						Actions.moveTo(frutaN.getX(), -100*h, 2f),
						Actions.rotateTo(1080,6f)));
				stage.addActor(frutaN);
				frutasN.add(frutaN);
				frutaA.addAction(Actions.parallel(
						Actions.moveTo(frutaA.getX(), -100*h, 2f),
						Actions.rotateTo(1080,6f)));
				stage.addActor(frutaA);
				frutasA.add(frutaA);
				frutaV.addAction(Actions.parallel(
						Actions.moveTo(frutaV.getX(), -100*h, 2f),
						Actions.rotateTo(1080,6f)));
				stage.addActor(frutaV);
				frutasV.add(frutaV);
			}}, 1,1);
	}
	//funcion donde cambiamos el color de las frutas a atrapar y la imagen del reloj, con un timer como el anterior
	public void cambiarFrutas(){
		// Runs on timer together with the clock from contador, so pausing or ending stops both.
		// Delay 0 with a 7 s interval picks a first colour at once and a new one every 7 seconds.
		timer.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				cambio.play(vol);
				// This index picks both the clock quadrant drawn and the colour that scores in
				// colision, so the quadrant order here must match the index checks there.
				random = MathUtils.random(0,3);
				if(random==0){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png",Texture.class),0,0,128,128);
				}
				if(random==1){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png",Texture.class),128,0,128,128);
				}
				if(random==2){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png",Texture.class),128,128,128,128);
				}
				if(random==3){
					fondoRT = new TextureRegion(MiJuego.manager.get("data/fondo_reloj.png",Texture.class),0,128,128,128);
				}
				fondoR = new Image(fondoRT);
				fondoR.setSize(128*w, 128*h);
				fondoR.setPosition(0, alto-fondoR.getHeight());
				stage.addActor(fondoR);
			}}, 0,7f);
	}
	//función donde comprobaremos si el juego ya terminó
	public void finJuego(){
		// si la barra de fruta esta llena el juego termina
		if(barraFruta.getSalud() ==1){
			//guardamos el valor del score de este tipo de juego
			fin = true;
			// finJuego runs every frame, so once the bar reads 1 these steps repeat on each frame,
			// setting the same values again.
			score.setSegundos(segundos);
			//ponemos el input processor para obtener la información del stagePausa
			Gdx.input.setInputProcessor(stageP);
			// hacemos visible la ventana final
			ventanaF.setVisible(true);
			// paramos ambos timer
			timer1.stop();
			// Stopping both timers freezes the clock, so segundos stays at the saved time and no
			// new waves or colour changes begin.
			timer.stop();
		}
	}
	// función donde generaremos un reloj con el legado de la etiqueta contador
	public void contador(){
		// Delay 0 with a 1 s interval. Because it is on timer, stopping that timer on pause or end
		// also stops the clock.
		timer.scheduleTask(new Timer.Task(){
			@Override
			public void run() {
				// contador is the on-screen clock and cont is its copy in the end window. Both
				// advance together, while segundos keeps the full count, e.g. after 75 s both show
				// 1 min 15 seg and segundos is 75.
				contador.seg+=1;
				cont.seg+=1;
				segundos++;
				// Only contador.seg is checked. cont rolls over in the same step because both
				// always hold the same value.
				if(contador.seg==60){
					contador.min+=1;
					contador.seg=0;
					cont.min+=1;
					cont.seg=0;
				}	
			}}, 0,1f);
	}	
	@Override// al ocultar la pantalla guardamos el valor del score y limpiamos los timer
	public void hide() {
		score.setEstrellas(numEstrella);
		// With the processor cleared, this screen's stages and gestures get no events after it is
		// hidden.
		Gdx.input.setInputProcessor(null);
		// Only a finished game is stored; leaving one halfway stores nothing.
		if(fin)
			GuardarDatos.addScoreF2(score);
		MiJuego.save();
		// Clearing the tasks keeps spawns, colour changes and the clock from running after the
		// screen changes.
		timer1.clear();
		timer.clear();
	}
	@Override //liberamos recursos
	public void dispose() {
		stage.dispose();
		stageP.dispose();
		estilo.dispose();
		contador.dispose();
		cont.dispose();
		MiJuego.manager.dispose();
	}
	@Override //en caso de cambiar de resolución cambiara los valores solo se configuran los viewports y los size de los que estan aqui
	public void resize(int width, int height) {
		// Only the viewports and the background follow a new size. Other actors keep the sizes and
		// positions computed from w and h in show.
		stage.getViewport().update(width, height, true);
		stageP.getViewport().update(width, height, true);
		fondo.setSize(width, height);
	}
	@Override// si se llama al metodo pause ponemos la función de la listener de pausa
	public void pause() {
		 // Sending the app to the background opens the pause menu and stops both timers.
		 estadoPausa();
	}

	@Override
	public void resume() {
	}

	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		return false;
	}

	@Override //Función donde el listener mandara x y despues el delta de x y el delta de y
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		//ponemos el origen de la canasta
		// ponemos la posicion x donde se arrastra, centrando la canasta horizontalmente, y mantenemos su y
		canasta.setOrigin(canasta.getWidth()/2,canasta.getHeight()/2);
		// This centres the basket under the finger horizontally. y is kept, so the basket stays on
		// its row at 60*h.
		personaX = x-canasta.getWidth()/2;
		personaY = canasta.getY();
		// le damos una animacion de movimiento hacia la nueva posicion
		canasta.addAction(Actions.moveTo(personaX, personaY, 0.15f));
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

	@Override
	public boolean longPress(float x, float y) {
		return false;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return false;
	}
}
