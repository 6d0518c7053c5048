/*
 * A four-by-five memory-matching screen. show builds twenty cells and deals ten images onto them
 * at random, two cells per image. It lays the cells out in a table and starts a one-second timer
 * task that advances two counters and a seconds total. Taps step a small counter to pick a first
 * and a second cell, and Comparar either freezes the pair and spins it off screen or flips both
 * back after a short delay. The tenth match schedules the win sound and the result window. render
 * turns elapsed seconds into one to three stars each frame, and hide saves the score on a win,
 * then disposes what show built.
 */
package com.melvetro.juegos.memorama;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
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
import com.melvetro.juegos.ScoreM;

public class MemoNormal extends Pantalla{

	private Stage stage;
	private TextureRegion fondoT;
	/**
	 * Ten image names for twenty cells, so each image sits on exactly two cells and ten matches
	 * clear the board.
	 */
	private String[] band ={"cebra","coco","elefante","hipo","jira","leon","mono","oso","rino","tigre"}; 
	private Casilla[] ca;
	private Image fondo;
	private Casilla c1,c2;
	/**
	 * fila*col gives the 20 cells; fila and col only size the array and loops, while the table
	 * below places every cell by hand.
	 */
	private int count,i, fila=4, col=5;
	private Button botonSalir,boton,botonR;
	private Estilos estilo;
	private Sound clickS,par,error,ganar,click;
	private Window ganaste;
	private Timer timer;
	public boolean play = false;
	private Contador contador,cont;
	/**
	 * c is the tap position inside one attempt (0, 1 or 2), clicks counts completed two-cell
	 * attempts, and aciertos counts matched pairs.
	 */
	private int c=0,clicks,aciertos=0;
	/**
	 * w and h scale layout sizes from an 800x480 reference; a screen 1600 wide gives w=2, so an
	 * 80*w button is 160 pixels wide.
	 */
	private float w,h,ancho,alto;
	private Table tablero;
	private EstrellasMemorama estrellas;

	public boolean win;
	public boolean sonido;
	private float vol;
	private int numEstrella,segundos;
	private ScoreM score;

	AdHandler adHandler;


	public MemoNormal(MiJuego game, AdHandler adHandler) {
		super(game);
		this.adHandler=adHandler;
	}

	@Override
	public void show() {		
		adHandler.showAds();
		ancho=Gdx.graphics.getWidth();
		alto=Gdx.graphics.getHeight();
		w=ancho/800;
		h=alto/480;
		stage=new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);
		fondoT=new TextureRegion(MiJuego.manager.get("data/fondomemo.png",Texture.class));
		clickS=MiJuego.manager.get("sonidos/clickboton.ogg", Sound.class);
		par=MiJuego.manager.get("sonidos/parcorrecto.ogg", Sound.class);
		error=MiJuego.manager.get("sonidos/error.ogg", Sound.class);
		ganar=MiJuego.manager.get("sonidos/ganar.ogg", Sound.class);
		click=MiJuego.manager.get("sonidos/click.ogg", Sound.class);
		sonido=GuardarDatos.getSonido();
		if(sonido)
		{
			vol=1.0f;
		}
		else
		{
			vol=0.0f;
		}

		win=false;
		numEstrella=0;
		segundos=0;
		timer=new Timer();
		timer.start();
		// contador is drawn on the stage during play, and cont sits inside the win window; reloj
		// advances both together.
		contador=new Contador(0.9f*w,"");
		contador.setPosition(ancho-100*w, alto/2);
		contador.seg=0;
		contador.min=0;
		cont=new Contador(1*w,"Tiempo");
		cont.seg=0;
		cont.min=0;
		score=new ScoreM();
		reloj();

		clicks=0;
		// One extra slot because cells are used from index 1 to 20, and index 0 stays null.
		ca=new Casilla[(fila*col)+1];
		count=0;
		// The first pass cycles images in order and shows them; the reset and random deal below
		// overwrite this.
		for(i=1;i<=(fila*col);i++)
		{
			ca[i]=new Casilla(String.valueOf(i));
			ca[i].setImagen(band[count]);
			count++;
			if(count >= band.length)
				count=0;
			ca[i].showImagen();
			ca[i].addListener(new InputListener(){

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {

					clickS.play(vol);
					// c counts taps: the first picks c1, the second picks c2 and compares. A tap
					// on a frozen cell, or a second tap on c1 itself, resets the count; the
					// second tap on c1 also turns it face down again.
					c++;
					if(c==1){
						c1=(Casilla)event.getTarget();
						if(!c1.isCongelado())
						{
							c1.showImagen();
							System.out.println("Primera Bandera: "+c1.getNameImagen());

						}
						else
						{
							c=0;
						}
					}
					else if(c==2 && !c1.getName().equals(((Casilla)event.getTarget()).getName()))
					{
						c2=(Casilla)event.getTarget();
						if(!c2.isCongelado())
						{
							c2.showImagen();
							clicks++;
							System.out.println("clic="+clicks);
							System.out.println("Segunda Bandera: "+c2.getNameImagen());
							Comparar com1=new Comparar(c1,c2);
							com1.compara();
						}			
						c=0;
					}
					else
					{
						c=0;
						c1.ocultarImagen();
					}								
					return true;
				}

			});			
		}

		// Clearing every image name to "" lets existe count only the placements made by the random
		// deal.
		aciertos=0;
		c=0;
		for(i=1;i<ca.length;i++)
		{	
			ca[i].congelarImagen(false);
			ca[i].ocultarImagen();
			ca[i].setImagen("");
		}

		// n falls in 0..9. When that image is already on two cells, i-- retries the same cell;
		// with 20 cells and 10 images the loop ends only when every image is placed twice. This
		// local i is separate from the field i that existe loops with, so existe cannot move this
		// loop's index.
		for(int i=1;i<ca.length;i++)
		{	
			int n=(int)(Math.random()*band.length);
			if(!existe(band[n]))
				ca[i].setImagen(band[n]);			
			else 
				i--;
		}	
		fondo=new Image(fondoT);
		fondo.setSize(ancho, alto);		
		estilo=new Estilos();
		botonSalir=new Button(estilo.estiloBotonAtras());
		botonSalir.setSize(80*w,80*h);
		botonSalir.setPosition(ancho-botonSalir.getWidth(), 0);
		botonSalir.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);
				timer.stop();
			}
		});
		boton=new Button(estilo.estiloBotonMenu());
		boton.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MENUMEMO);
			}
		});
		botonR=new Button(estilo.estiloBotonReturn());

		botonR.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				click.play(vol);
				game.setScreen(game.MEMONORMAL);
				ganaste.setVisible(false);
			}
		});
		Table tabla=new Table();
		tabla.add(boton).size(80*w, 80*h).center();
		tabla.add().size(100*w,70*h);
		tabla.add(botonR).size(80*w,80*h).center();
		estrellas=new EstrellasMemorama(30,50);
		ganaste=new Window("BIEN HECHO",estilo.estiloVentana());

		ganaste.setVisible(false);
		ganaste.padTop(70*h);

		ganaste.setSize(450 * w,300*h);

		ganaste.setPosition(ancho / 2-ganaste.getWidth()/2, alto/ 2
				-ganaste.getHeight() / 2);

		ganaste.add(cont).size(200*w,70*h).center().padTop(-150*h).row();
		ganaste.add(estrellas).size(200,40).padBottom(10*h).row();
		ganaste.add(tabla);
		tablero=new Table();
		// Table padding is taken from the first cell's size, so the grid offset follows the cell
		// images rather than the screen.
		tablero.padLeft(ca[1].getWidth()*7.5f);
		tablero.padBottom(ca[1].getHeight()*5);

		tablero.add(ca[1]).padBottom(h*5);
		tablero.add(ca[2]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[3]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[4]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[5]).padLeft(w*5).padBottom(h*5).row();

		tablero.add(ca[6]).padBottom(h*5);
		tablero.add(ca[7]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[8]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[9]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[10]).padLeft(w*5).padBottom(h*5).row();
		tablero.add(ca[11]).padBottom(h*5);
		tablero.add(ca[12]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[13]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[14]).padLeft(w*5).padBottom(h*5);
		tablero.add(ca[15]).padLeft(w*5).padBottom(h*5).row();
		tablero.add(ca[16]);
		tablero.add(ca[17]).padLeft(w*5);
		tablero.add(ca[18]).padLeft(w*5);
		tablero.add(ca[19]).padLeft(w*5);
		tablero.add(ca[20]).padLeft(w*5);

		stage.addActor(fondo);
		stage.addActor(contador);
		stage.addActor(tablero);
		stage.addActor(botonSalir);
		stage.addActor(ganaste);

	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Stars and score are refreshed every frame from the seconds counted so far.
		estrellas.setEstrellas(segundos);
		score.setSegundos(segundos);
		// These thresholds overlap on purpose in order: 51 seconds gives 1 star, 50 or 30 give 2,
		// and 29 gives 3.
		if(segundos > 50)
		{
			numEstrella=1;
		}
		if(segundos <= 50)
		{
			numEstrella=2;
		}
		if(segundos < 30)
		{
			numEstrella=3;
		}		
		stage.act();
		stage.draw();
	}

	public void reloj()
	{	
		// Delay 0 and interval 1 make the task run at once and then every second until timer.stop
		// is called.
		timer.scheduleTask(new Timer.Task() {			
			@Override
			public void run() {
				contador.seg++;
				cont.seg++;
				segundos++;
				// Only contador.seg is tested, but cont rolls over too, since both start at zero
				// and are incremented together.
				if(contador.seg==60)
				{
					contador.min++;
					contador.seg=0;

					cont.min++;
					cont.seg=0;

				}

			}
		}, 0,1);

	}

	// True when the image is already placed on two cells
	private boolean existe(String b)
	{
		// This local c shadows the tap counter field, so checking placements leaves the tap state
		// alone.
		int c=0;
		boolean r=false;
		for(i=1;i<ca.length; i++)
		{
			if(ca[i].getNameImagen().equals(b))
				c++;
		}	

		// Exactly two copies means the image is used up; the deal checks before placing, so the
		// count never passes two.
		if(c==2)
		{
			r=true;
		}

		return r;		
	}

	class Comparar
	{

		private Casilla casilla1,casilla2;

		protected Comparar(Casilla c1, Casilla c2)
		{
			casilla1=c1;
			casilla2=c2;
		}

		public void compara()
		{
			// A pair is matched by image name, not by the cell's own name.
			if(casilla1.getNameImagen().equals(casilla2.getNameImagen()))
			{
				par.play(vol);
				casilla1.congelarImagen(true);
				// Each card first grows by 0.2 over 0.2 s. It then moves for 1.5 s, one toward
				// below the bottom edge and the other above the top edge, while spinning 1080
				// degrees (three turns) over 2 s.
				casilla1.addAction(sequence(scaleBy(0.2f, .2f,.2f),
						parallel(moveTo(ancho/2, -casilla1.getHeight()*1.5f, 1.5f),
								rotateBy(1080,2))));
				casilla2.congelarImagen(true);
				casilla2.addAction(sequence(scaleBy(0.2f, .2f,.2f),
						parallel(moveTo(ancho/2, alto+casilla1.getHeight()*1.5f, 1.5f),
								rotateBy(1080,2))));


				System.out.println("Las imagenes son iguales");
				aciertos++;
				// The tenth match is the last pair, because there are ten images.
				if(aciertos==10)
				{
					// Two separate stage actions: the win sound plays after 1 s, and the window
					// appears and the clock stops after 2 s. win is set at once, so leaving before
					// the window shows still saves the score.
					stage.addAction(sequence(delay(1),new Action() {
						
						@Override
						public boolean act(float delta) {
							ganar.play(vol);
							return true;
						}
					}));
					
					stage.addAction(
							sequence(
							delay(2),
							new Action() {
								
								@Override
								public boolean act(float delta) {
									
									ganaste.setVisible(true);
									timer.stop();
									return true;
								}
							}));
					
					win=true;
					
					System.out.println("!Ganaste¡");
				}
			}
			else
			{
				error.play(vol);
				// The 0.4 s delay leaves the second card visible briefly before both flip back.
				// The cells stay unfrozen, so they can be picked again.
				casilla1.addAction(sequence(delay(0.4f),
						new Action() {

					@Override
					public boolean act(float delta) {
						casilla1.ocultarImagen();
						return true;
					}
				}));

				casilla2.addAction(sequence(delay(0.4f),
						new Action() {

					@Override
					public boolean act(float delta) {
						casilla2.ocultarImagen();
						return true;
					}
				}));

				System.out.println("Las imagenes no son iguales");
			}
		}		
	}

	@Override
	public void hide() {
		Gdx.input.setInputProcessor(null);
		// numEstrella holds the value from the last rendered frame, but it is saved only when the
		// game was won.
		score.setEstrellas(numEstrella);
		if(win)
		{
			GuardarDatos.addScoreM2(score);
			MiJuego.save();
		}
		// What show built is released here; show builds it anew.
		dispose();
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();		 
		estilo.dispose();
		contador.dispose();
		cont.dispose();
	}

	@Override
	public void resize(int width, int height) {
		// true centers the camera on the new size, and the background is stretched to cover it.
		stage.getViewport().update(width, height, true);

		fondo.setBounds(0, 0, width, height);
	}

}
