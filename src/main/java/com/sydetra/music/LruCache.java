/*
 * Holds key-value pairs in access order and drops the least recently used pairs once the summed
 * size goes past maxSize. put, get and remove synchronize on the cache. put adds the new item's
 * size, subtracts the size of any value it replaces, and then trims. onItemEvicted is called for
 * each dropped entry. getSize returns 1 by default, so maxSize counts entries unless a subclass
 * overrides getSize.
 */
package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T , Y> {
  /**
   * The third argument, true, gives access order, so get moves an entry to the end and the first
   * entry is always the least recently used.
   */
  public final Map<T , Y> map = new LinkedHashMap<>(100 , 0.75f , true);
  public long maxSize;
  public long size;
  public LruCache(long size) {
    this.maxSize = size;
  }
  @Nullable
  public synchronized Y put(@NonNull T key , @Nullable Y item){
    long itemSize = getSize(item);
    // An item as large as the whole cache is reported as evicted and never stored, and any
    // existing value for the key stays. With the default size of 1 and a maxSize of 1, every put
    // is rejected this way.
    if (itemSize>=maxSize){
      onItemEvicted(key , item);
      return null;
    }
    if (item != null){
      this.size+=itemSize;
    }
    Y previous = this.map.put(key , item);
    if (previous != null){
      this.size -= getSize(previous);
      // Putting an equal value again is not reported as an eviction.
      if (!previous.equals(item)){
        onItemEvicted(key, previous);
      }
    }
    trimToMaxSize();
    return previous;
  }

  public synchronized long getMaxSize() {
    return maxSize;
  }

  public synchronized void trimToSize(long targetSize) {
    while (this.size > targetSize){
      // The map is access-ordered, so its first entry is the least recently used.
      Iterator<Map.Entry<T, Y>> iterator = this.map.entrySet().iterator();
      Map.Entry<T , Y> entry = iterator.next();
      Y value = entry.getValue();
      this.size -= getSize(value);
      T key = entry.getKey();
      iterator.remove();
      onItemEvicted(key , value);
    }

  }

  public final void trimToMaxSize(){
    trimToSize(maxSize);
  }
  public void evictAll(){
    trimToSize(0L);
  }

  @Nullable
  public synchronized  Y remove(@NonNull T key){
   Y value =  this.map.remove(key);
   if(value != null){
     this.size-=getSize(value);
   }
   return value;
  }
  @Nullable
  public synchronized Y get(@NonNull T key){
    return this.map.get(key);
  }
  public void onItemEvicted(@NonNull T key , @Nullable Y item){}
  public int getSize(@Nullable Y item){
    return 1;

  }
}
