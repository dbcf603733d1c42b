/*
 * Unchecked exception with an optional message; the fixed serialVersionUID keeps serialized forms
 * compatible.
 */
package com.sydetra.music;

public final class MusicException extends RuntimeException {
    private static final long serialVersionUID = 8517344746016032542L;

    public MusicException(){

    }
    public MusicException(String message){
        super(message);

    }
}
