// Stand-in for Realm (io.realm.RealmQuery): conditions over the stored objects of one class (or
// over a result), read by reflection. Field names are the models' field names; a path such as
// "tags.id" goes through a list and holds when any element matches.
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

public class RealmQuery<E> {

    private final Supplier<List<E>> source;
    // Conditions are ANDed; each entry holds the alternatives joined by or()
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();
    // sort and distinct, in the order they were asked for
    private final List<UnaryOperator<List<E>>> descriptors = new ArrayList<>();
    private boolean orNext;

    RealmQuery(Supplier<List<E>> source) {
        this.source = source;
    }

    private RealmQuery<E> add(String fieldPath, Predicate<Object> test) {
        Predicate<Object> condition = o -> anyValue(o, fieldPath, test);
        if (orNext && !groups.isEmpty()) {
            groups.get(groups.size() - 1).add(condition);
        } else {
            groups.add(new ArrayList<>(Arrays.asList(condition)));
        }
        orNext = false;
        return this;
    }

    /** Follows fieldPath from o; through a list, any element may match. */
    private static boolean anyValue(Object o, String fieldPath, Predicate<Object> test) {
        int dot = fieldPath.indexOf('.');
        Object value = RealmStore.INSTANCE.fieldValue(o, dot < 0 ? fieldPath : fieldPath.substring(0, dot));
        if (dot < 0) {
            return test.test(value);
        }
        if (value instanceof Collection) {
            for (Object element : new ArrayList<>((Collection<?>) value)) {
                if (element != null && anyValue(element, fieldPath.substring(dot + 1), test)) {
                    return true;
                }
            }
            return false;
        }
        return value != null && anyValue(value, fieldPath.substring(dot + 1), test);
    }

    private static boolean sameNumber(Object value, Number number) {
        return value instanceof Number && number != null && ((Number) value).doubleValue() == number.doubleValue();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> value == null ? v == null : sameNumber(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(fieldName, v -> !Objects.equals(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(fieldName, v -> value == null ? v != null : !sameNumber(v, value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return add(fieldName, set::contains);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return add(fieldName, v -> {
            for (Integer value : values) {
                if (value == null ? v == null : sameNumber(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * INSENSITIVE lowercases any Unicode text here. Realm documents case-insensitive matching only
     * for Latin characters in the UTF-8 range 0-591.
     */
    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && (casing == Case.INSENSITIVE
                ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                : ((String) v).contains(value)));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(fieldName, Objects::nonNull);
    }

    /**
     * Any other non-null value counts as not empty here. Realm throws IllegalArgumentException
     * unless the field is a String, a byte array or a list.
     */
    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(fieldName, v -> v instanceof String ? !((String) v).isEmpty()
                : v instanceof Collection ? !((Collection<?>) v).isEmpty() : v != null);
    }

    public RealmQuery<E> or() {
        orNext = true;
        return this;
    }

    public RealmQuery<E> distinct(String fieldName) {
        descriptors.add(objects -> {
            List<E> unique = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            for (E o : objects) {
                if (seen.add(RealmStore.INSTANCE.fieldValue(o, fieldName))) {
                    unique.add(o);
                }
            }
            return unique;
        });
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        Comparator<E> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            String fieldName = fieldNames[i];
            Comparator<E> byField = (a, b) -> compareValues(RealmStore.INSTANCE.fieldValue(a, fieldName),
                    RealmStore.INSTANCE.fieldValue(b, fieldName));
            if (sortOrders[i] == Sort.DESCENDING) {
                byField = byField.reversed();
            }
            comparator = comparator == null ? byField : comparator.thenComparing(byField);
        }
        final Comparator<E> order = comparator;
        descriptors.add(objects -> {
            List<E> sorted = new ArrayList<>(objects);
            if (order != null) {
                sorted.sort(order);
            }
            return sorted;
        });
        return this;
    }

    /**
     * Nulls first, false before true; strings by letter regardless of case, then lower case
     * before upper case (an approximation of Realm's own order).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String) {
            String s1 = (String) a;
            String s2 = (String) b;
            int c = s1.compareToIgnoreCase(s2);
            return c != 0 ? c : -s1.compareTo(s2);
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Date) {
            return Long.compare(((Date) a).getTime(), ((Date) b).getTime());
        }
        return ((Comparable) a).compareTo(b);
    }

    private List<E> run(List<List<Predicate<Object>>> groups, List<UnaryOperator<List<E>>> descriptors) {
        List<E> found = new ArrayList<>();
        for (E o : source.get()) {
            boolean match = true;
            for (List<Predicate<Object>> group : groups) {
                boolean any = false;
                for (Predicate<Object> condition : group) {
                    if (condition.test(o)) {
                        any = true;
                        break;
                    }
                }
                if (!any) {
                    match = false;
                    break;
                }
            }
            if (match) {
                found.add(o);
            }
        }
        for (UnaryOperator<List<E>> descriptor : descriptors) {
            found = descriptor.apply(found);
        }
        return found;
    }

    /** Live results of the query as it stands now; later conditions do not change them. */
    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> conditions = new ArrayList<>();
        for (List<Predicate<Object>> group : groups) {
            conditions.add(new ArrayList<>(group));
        }
        List<UnaryOperator<List<E>>> order = new ArrayList<>(descriptors);
        return new RealmResults<>(() -> run(conditions, order));
    }

    public E findFirst() {
        List<E> found = run(groups, descriptors);
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return run(groups, descriptors).size();
    }
}
