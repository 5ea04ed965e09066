// Stand-in for the maker's framework class FilterChainExecutor: runs the @FilterBean filters of a group on a context, in getOrder() order.
package com.zennerix.newidea.component.filter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

import com.zennerix.newidea.component.annotations.FilterBean;

/**
 * A context that has getSkipFilterList() / getChoiceFilterList() (lists of filter classes) has those filters
 * left out / is limited to those filters. choice(...) limits one run to the chosen filters.
 */
@Component
public class FilterChainExecutor {

    private final ApplicationContext applicationContext;

    public FilterChainExecutor(ApplicationContext applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Runs the group's filters one after another. */
    public void doFilter(String group, Object context) {
        run(group, context, Collections.emptyList(), false);
    }

    /** Runs the group's filters at the same time and waits for all of them (the first failure is rethrown), then those that don't support parallel runs, in order. */
    public void parallelDoFilter(String group, Object context) {
        run(group, context, Collections.emptyList(), true);
    }

    /** Limits the next run to the chosen filter classes. */
    public Chooser choice(Class<? extends IFilter> filterClass) {
        return new Chooser().choice(filterClass);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void run(String group, Object context, List<Class<?>> chosen, boolean parallel) {
        List<Class<?>> choice = new ArrayList<>(chosen);
        choice.addAll(classList(context, "getChoiceFilterList"));
        List<Class<?>> skip = classList(context, "getSkipFilterList");
        List<IFilter> filters = filters(group).stream()
                .filter(f -> choice.isEmpty() || matches(choice, f))
                .filter(f -> !matches(skip, f))
                .collect(Collectors.toList());
        if (!parallel) {
            for (IFilter filter : filters) {
                filter.doFilter(context);
            }
            return;
        }
        CompletableFuture<?>[] futures = filters.stream().filter(IFilter::supportParallel)
                .map(f -> CompletableFuture.runAsync(() -> f.doFilter(context)))
                .toArray(CompletableFuture[]::new);
        try {
            CompletableFuture.allOf(futures).join();
        } catch (CompletionException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw e;
        }
        for (IFilter filter : filters) {
            if (!filter.supportParallel()) {
                filter.doFilter(context);
            }
        }
    }

    @SuppressWarnings("rawtypes")
    private List<IFilter> filters(String group) {
        Collection<IFilter> all = applicationContext.getBeansOfType(IFilter.class).values();
        return all.stream().filter(f -> inGroup(f, group))
                .sorted(Comparator.comparingInt(IFilter::getOrder))
                .collect(Collectors.toList());
    }

    private static boolean inGroup(Object bean, String group) {
        FilterBean annotation = AnnotatedElementUtils.findMergedAnnotation(ClassUtils.getUserClass(bean), FilterBean.class);
        return annotation != null && Arrays.asList(annotation.group()).contains(group);
    }

    private static boolean matches(List<Class<?>> classes, Object filter) {
        Class<?> type = ClassUtils.getUserClass(filter);
        return classes.stream().anyMatch(c -> c.isAssignableFrom(type));
    }

    private static List<Class<?>> classList(Object context, String getter) {
        if (context == null) {
            return Collections.emptyList();
        }
        try {
            Method method = context.getClass().getMethod(getter);
            Object value = method.invoke(context);
            if (value instanceof Collection) {
                List<Class<?>> result = new ArrayList<>();
                for (Object o : (Collection<?>) value) {
                    if (o instanceof Class) {
                        result.add((Class<?>) o);
                    }
                }
                return result;
            }
        } catch (NoSuchMethodException e) {
            return Collections.emptyList();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + getter + " of " + context.getClass(), e);
        }
        return Collections.emptyList();
    }

    /** A run limited to chosen filters. */
    public class Chooser {
        private final List<Class<?>> chosen = new ArrayList<>();

        public Chooser choice(Class<? extends IFilter> filterClass) {
            chosen.add(filterClass);
            return this;
        }

        public void doFilter(String group, Object context) {
            run(group, context, chosen, false);
        }

        public void parallelDoFilter(String group, Object context) {
            run(group, context, chosen, true);
        }
    }
}
