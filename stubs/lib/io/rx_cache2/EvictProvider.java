// Stand-in for RxCache (not served by any registry): a provider argument; evict() true drops the
// cached result so that the call fetches again.
package io.rx_cache2;

public class EvictProvider {

    private final boolean evict;

    public EvictProvider(boolean evict) {
        this.evict = evict;
    }

    public boolean evict() {
        return evict;
    }
}
