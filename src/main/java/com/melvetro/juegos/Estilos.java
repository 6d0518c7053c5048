/*
 * Builds the scene2d styles for the game's buttons, labels, check box, text field, window and
 * scroll pane. The constructor reads the screen size and loads two bitmap fonts that this object
 * owns. Each style method cuts regions from textures that MiJuego.manager must already hold, so no
 * method other than the constructor may be called before loading is complete. Every call creates a
 * new style object and stores it in the matching field, replacing the previous one. dispose()
 * frees only the two fonts; the textures stay with the manager.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

public class Estilos implements Disposable {
    /**
     * Each field holds the style from the latest call of its builder method. Callers keep their
     * own references, so a later call does not change styles already handed out.
     */
    private Button.ButtonStyle estiloB, estiloP, estiloS, estiloAtras, estiloMenu, estiloReturn, estiloFacil, estiloNormal, estiloDificil;
    private Button.ButtonStyle estiloCerrar, estiloSalir, estiloPlay;
    private Label.LabelStyle estiloL;
    private CheckBox.CheckBoxStyle estiloC;
    private TextField.TextFieldStyle estiloText;
    private Window.WindowStyle estiloW;
    private ScrollPane.ScrollPaneStyle estiloSc;
    /**
     * w and h are screen size divided by 800 and 480. All font scales, padding and knob sizes are
     * multiplied by one of them.
     */
    private float ancho, alto, w, h;
    private BitmapFont font, fontT;
    /**
     * Construction needs Gdx.graphics and Gdx.files to be ready, but not the asset manager,
     * because only fonts are loaded here.
     */
    public Estilos() {
        ancho = Gdx.graphics.getWidth();
        alto = Gdx.graphics.getHeight();
        w = ancho / 800;
        h = alto / 480;
        fontT=new BitmapFont(Gdx.files.internal("letras/text.fnt"), Gdx.files.internal("letras/text.png"), false);
        // The title font follows the vertical factor and the body font the horizontal one. On a
        // 1600x480 screen, fontT is scaled 0.6 and font is scaled 1.0.
        fontT.getData().setScale(0.6f * h);
        font = new BitmapFont(Gdx.files.internal("letras/texto.fnt"), Gdx.files.internal("letras/texto.png"), false);
        font.getData().setScale(0.5f * w);
    }

    /**
     * The window background is the 256x200 region at the top-left of ventana.png, drawn with the
     * title font in white.
     */
    public Window.WindowStyle estiloVentana() {
        estiloW = new Window.WindowStyle();
        estiloW.background = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/ventana.png",
                        Texture.class), 0, 0, 256, 200));
        estiloW.titleFont = fontT;
        estiloW.titleFontColor = Color.WHITE;
        return estiloW;
    }
    /**
     * Calling this rescales the shared body font to 0.4*w, replacing the 0.5*w set in the
     * constructor. The check box and text field styles use the same font, so their text shrinks
     * too. With w=2, the scale drops from 1.0 to 0.8.
     */
    public Label.LabelStyle estiloLetrero() {
        estiloL = new Label.LabelStyle();
        estiloL.font = font;
        estiloL.font.getData().setScale(0.4f * w);

        return estiloL;
    }
    /**
     * botones_nivel.png is cut into 128x64 cells, with each up image directly above its down
     * image. This button uses x=128 with up at y=128 and down at y=192.
     */
    public Button.ButtonStyle estiloBoton() {
        estiloB = new Button.ButtonStyle();
        estiloB.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 128, 192, 128, 64));
        estiloB.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 128, 128, 128, 64));
        return estiloB;
    }

    /**
     * Like the other square buttons, pausa.png uses 64x64 cells with the up image at x=0 and the
     * down image at x=64.
     */
    public Button.ButtonStyle estiloPausa() {
        estiloP = new Button.ButtonStyle();
        estiloP.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/pausa.png",
                        Texture.class), 64, 0, 64, 64));
        estiloP.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/pausa.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloP;
    }

    /**
     * botonc.png holds two 64x64 rows. The score button uses the lower row (y=64), and the sound
     * check box uses the upper row (y=0).
     */
    public Button.ButtonStyle estiloScore() {
        estiloS = new Button.ButtonStyle();
        estiloS.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botonc.png", Texture.class), 0, 64, 64, 64));
        estiloS.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botonc.png", Texture.class), 64, 64, 64, 64));

        return estiloS;
    }

    /**
     * The on image is at x=0 and the off image at x=64. Both share the body font, so
     * estiloLetrero() calls also resize this check box's text.
     */
    public CheckBox.CheckBoxStyle estiloSonido() {
        estiloC = new CheckBox.CheckBoxStyle();
        estiloC.checkboxOn = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botonc.png", Texture.class), 0, 0, 64, 64));
        estiloC.checkboxOff = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botonc.png", Texture.class), 64, 0, 64, 64));
        estiloC.font = font;
        return estiloC;
    }

    public Button.ButtonStyle estiloBotonAtras() {
        estiloAtras = new Button.ButtonStyle();
        estiloAtras.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_atras.png",
                        Texture.class), 64, 0, 64, 64));
        estiloAtras.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_atras.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloAtras;
    }

    public Button.ButtonStyle estiloBotonMenu() {
        estiloMenu = new Button.ButtonStyle();
        estiloMenu.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_menu.png",
                        Texture.class), 64, 0, 64, 64));
        estiloMenu.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_menu.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloMenu;
    }

    public Button.ButtonStyle estiloBotonReturn() {
        estiloReturn = new Button.ButtonStyle();
        estiloReturn.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_return.png",
                        Texture.class), 64, 0, 64, 64));
        estiloReturn.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_return.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloReturn;
    }

    /**
     * Easy level button: the left column of botones_nivel.png, with up at y=0 and down at y=64.
     */
    public Button.ButtonStyle estiloBotonFacil() {
        estiloFacil = new Button.ButtonStyle();
        estiloFacil.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 0, 64, 128, 64));
        estiloFacil.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 0, 0, 128, 64));
        return estiloFacil;
    }

    /**
     * Normal level button: the right column, with up at y=0 and down at y=64.
     */
    public Button.ButtonStyle estiloBotonNormal() {
        estiloNormal = new Button.ButtonStyle();
        estiloNormal.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 128, 64, 128, 64));
        estiloNormal.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 128, 0, 128, 64));
        return estiloNormal;
    }

    /**
     * Hard level button: the left column, lower pair, with up at y=128 and down at y=192. Together
     * with estiloBoton() this fills a 2-by-4 grid of 128x64 cells.
     */
    public Button.ButtonStyle estiloBotonDificil() {
        estiloDificil = new Button.ButtonStyle();
        estiloDificil.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 0, 192, 128, 64));
        estiloDificil.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/botones_nivel.png",
                        Texture.class), 0, 128, 128, 64));
        return estiloDificil;
    }

    public Button.ButtonStyle estiloBotonCerrar() {
        estiloCerrar = new Button.ButtonStyle();
        estiloCerrar.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_cerrar.png",
                        Texture.class), 64, 0, 64, 64));
        estiloCerrar.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_cerrar.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloCerrar;
    }

    public Button.ButtonStyle estiloBotonSalir() {
        estiloSalir = new Button.ButtonStyle();
        estiloSalir.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_salir.png",
                        Texture.class), 64, 0, 64, 64));
        estiloSalir.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_salir.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloSalir;
    }

    public Button.ButtonStyle estiloBotonJugar() {
        estiloPlay = new Button.ButtonStyle();
        estiloPlay.down = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_play.png",
                        Texture.class), 64, 0, 64, 64));
        estiloPlay.up = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/boton_play.png",
                        Texture.class), 0, 0, 64, 64));
        return estiloPlay;
    }

    /**
     * The text field reuses the track strip of barra.png (y=32), the same region the loading bar
     * uses as its background.
     */
    public TextField.TextFieldStyle estiloTextos() {
        estiloText = new TextField.TextFieldStyle();
        estiloText.background = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/barra.png",
                        Texture.class), 0, 32, 128, 32));
        // Left padding of 30*w keeps typed text clear of the field's left edge; with w=1.5 this is
        // 45 pixels. The drawable is new on each call, so the padding does not affect other
        // styles.
        estiloText.background.setLeftWidth(30 * w);
        estiloText.font = font;
        estiloText.fontColor = Color.WHITE;
        estiloText.messageFont = font;
        estiloText.messageFontColor = Color.WHITE;
        // The cursor uses the whole cursor.png texture, without a sub-region.
        estiloText.cursor = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/cursor.png",
                        Texture.class)));
        return estiloText;
    }

    public ScrollPane.ScrollPaneStyle estiloScroll() {
        estiloSc = new ScrollPane.ScrollPaneStyle();

        // Both knobs use the fill strip of barra.png (y=0).
        estiloSc.hScrollKnob = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/barra.png",
                        Texture.class), 0, 0, 128, 32));
        // Both minimum sizes use the vertical factor h, so on a 480-high screen the knobs are at
        // least 5 pixels thick, whatever the screen width.
        estiloSc.hScrollKnob.setMinHeight(h * 5);
        estiloSc.vScrollKnob = new TextureRegionDrawable(
                new TextureRegion(MiJuego.manager.get("data/barra.png",
                        Texture.class), 0, 0, 128, 32));
        estiloSc.vScrollKnob.setMinWidth(h * 5);

        return estiloSc;
    }

    /**
     * Only the two fonts are freed here. Textures obtained through MiJuego.manager.get are owned
     * by the manager and are not disposed by this object.
     */
    @Override
    public void dispose() {
        font.dispose();
        fontT.dispose();
    }
}
