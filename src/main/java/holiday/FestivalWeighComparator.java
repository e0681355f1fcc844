package holiday;

import com.elderex.days.festivals.festival;

import java.util.Comparator;

/**
 * Orders festivals by date (weigh): order 0 earliest first, any other order latest first.
 */
public class FestivalWeighComparator implements Comparator<festival> {
    public final int order;

    public FestivalWeighComparator(int order) {
        this.order = order;
    }

    @Override
    public int compare(festival a, festival b) {
        int result = Long.compare(a.getWeigh(), b.getWeigh());
        return order == 0 ? result : -result;
    }
}
