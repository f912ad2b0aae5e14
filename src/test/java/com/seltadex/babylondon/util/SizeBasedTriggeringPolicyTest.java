/*
 * checks when the app log rolls over. It reads the byte limit from the app's own
 * SizeBasedTriggeringPolicy on the root logger's appender "FILE", writes 1000-character lines
 * through CustomPDFViewerActivity.LOG until a little past that limit, and then checks the length
 * of the rolled file babylondon.1.log.
 */
package com.seltadex.babylondon.util;

import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.rolling.RollingFileAppender;
import ch.qos.logback.core.util.FileSize;

import com.seltadex.babylondon.activity.CustomPDFViewerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RunWith(RobolectricTestRunner.class)
public class SizeBasedTriggeringPolicyTest
{
	@Test
	public void appLogRollsOnlyOnceItReachesMaxFileSize()
	{
		LoggerContext loggerContext = (LoggerContext) LoggerFactory.getILoggerFactory();
		RollingFileAppender<ILoggingEvent> appender = (RollingFileAppender<ILoggingEvent>) loggerContext.getLogger(Logger.ROOT_LOGGER_NAME).getAppender("FILE");
		SizeBasedTriggeringPolicy<ILoggingEvent> policy = (SizeBasedTriggeringPolicy<ILoggingEvent>) appender.getTriggeringPolicy();
		// FileSize.valueOf turns the configured text into bytes, counting 1024 per step, so "1MB"
		// gives 1048576.
		long maxFileSize = FileSize.valueOf(policy.getMaxFileSize()).getSize();
		File rolled = new File(new File(appender.getFile()).getParentFile(), "babylondon.1.log");
		// deleted first so a file rolled in an earlier run cannot satisfy the asserts.
		rolled.delete();

		// a string of 1000 'x' characters, made by replacing the zero chars of a new array.
		String line = new String(new char[1000]).replace('\0', 'x');
		// the loop counts only message characters and stops about two lines past the limit, so the
		// log has crossed the limit before the loop ends.
		for (long written = 0; written <= maxFileSize + 2 * line.length(); written += line.length())
		{
			CustomPDFViewerActivity.LOG.debug(line);
		}

		// rolled at maxFileSize, not before it and not more than one line after it
		assertTrue(rolled.length() >= maxFileSize);
		assertTrue(rolled.length() < maxFileSize + 2 * line.length());
		rolled.delete();
	}
}
