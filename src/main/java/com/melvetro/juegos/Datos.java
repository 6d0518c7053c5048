/*
 * Keeps one saved profile in memory. It is read from the local JSON file .Juegos/Datos.txt on
 * first use and serialized back to that file on request.
 */
package com.melvetro.juegos;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Json;

//Clase encargada de leer/escribir archivos
public class Datos {
    private static GuardarDatos guardard;
    public static GuardarDatos read(){

        // After the first call the cached object is returned, so later file changes are not seen,
        // including a write() of a different object.
        if (guardard != null) {
            return guardard;
        }

        FileHandle profileDataFile = Gdx.files.local(".Juegos/Datos.txt");
        Json json = new Json();
        if (profileDataFile.exists()) {
            try {
                String profileAsCode = profileDataFile.readString();
                guardard = json.fromJson(GuardarDatos.class, profileAsCode);
            } catch (Exception exception) {
                Gdx.app.error(MiJuego.LOG, "Fallo al leer los datos",exception);
                guardard=new GuardarDatos();
                write(guardard);
            }
        } else {
            guardard = new GuardarDatos();
            write(guardard);
        }
        return guardard;
    }

    public static void write(GuardarDatos profile) {
        Json json = new Json();
        FileHandle profileDataFile = Gdx.files.local(".Juegos/Datos.txt");
        String profileAsText = json.toJson(profile);
        // Passing false replaces the whole file instead of appending.
        profileDataFile.writeString(profileAsText, false);
    }
}
