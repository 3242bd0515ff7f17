/*
 * A log4j appender that asks ThreadLogDataManager to turn each event into a trace object and, when
 * one is produced, stores it through CacheManager.add; it uses no layout.
 */
package cn.com.telnovex.frame.log.memory;

import cn.com.telnovex.frame.log.thread.ThreadLogDataManager;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

public class MemoryAppender extends AppenderSkeleton{ 
    protected void append(LoggingEvent event) {
    	TraceCacheObject traceCacheObject = ThreadLogDataManager.getLogTraceObject(event);
    	if (traceCacheObject != null) {
    		CacheManager.add(traceCacheObject);
    	}
    }
    
    
    public void close() {       
    }

    
    public boolean requiresLayout() {
        return false;
    }
}
