/*
 * Logback triggering policy that starts a rollover once the active log file's length reaches or
 * exceeds the configured maximum size; the logged event is ignored.
 */
package com.seltadex.babylondon.util;

import ch.qos.logback.core.util.FileSize;

import java.io.File;

public class SizeBasedTriggeringPolicy<E> extends  ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy<E> {

	   @Override
	   public boolean isTriggeringEvent(final File activeFile, final E event) 
	   {
	        return activeFile.length() >= FileSize.valueOf(this.getMaxFileSize()).getSize();
	   }
	
}
