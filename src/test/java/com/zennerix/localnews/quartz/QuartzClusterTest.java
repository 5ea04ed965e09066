/*
 * Runs two Quartz schedulers over one clustered JDBC store to check that a shared schedule neither
 * double-fires nor breaks when both sides register it. The first test builds a second cluster
 * member and registers one every-second cron task through both members. A listener on each member
 * records the scheduled fire time of every run. The second test uses a proxy to slip a competing
 * store of the same job between this call's trigger lookup and its own store. Job names carry
 * System.nanoTime() so runs never meet leftovers in the shared store, and each test cancels its
 * job in a finally block.
 */
package com.zennerix.localnews.quartz;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.xxl.job.core.biz.model.ReturnT;
import com.zennerix.LocalnewsMQApplication;
import com.zennerix.newidea.component.schedule.LocalScheduler;
import com.zennerix.newidea.component.schedule.task.AbstractTaskCallback;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.quartz.JobExecutionContext;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.listeners.JobListenerSupport;
import org.springframework.aop.framework.ProxyFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.quartz.QuartzProperties;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.quartz.SchedulerFactoryBean;
import org.springframework.scheduling.quartz.SpringBeanJobFactory;
import org.springframework.transaction.interceptor.TransactionInterceptor;

/**
 * Both programs keep their schedules in one clustered Quartz store: a second scheduler on the program's store and
 * settings stands for the other program. Both register the same cron task, as both programs do at start; each
 * firing runs once.
 */
@SpringBootTest(classes = {LocalnewsMQApplication.class, QuartzClusterTest.Tick.class}, properties = {"spring.main.lazy-initialization=true",
        "newidea.schedule.cron-jobs-enabled=false"})
class QuartzClusterTest {

    @Autowired
    private Scheduler scheduler;
    @Autowired
    private LocalScheduler localScheduler;
    @Autowired
    private QuartzProperties quartzProperties;
    @Autowired
    private DataSource dataSource;
    @Autowired
    private ApplicationContext context;
    @Autowired
    private Tick tick;

    // Does nothing and reports success; it is listed in the test's context classes so it exists as
    // a bean that both schedulers can run.
    static class Tick extends AbstractTaskCallback<String> {
        @Override
        protected ReturnT<String> service(String param) {
            return ReturnT.SUCCESS;
        }
    }

    @Test
    void aCronTaskBothProgramsRegisterRunsOnceAFiring() throws Exception {
        // The same scheduler name, properties and data source make this another member of the
        // program's cluster; afterPropertiesSet builds the scheduler and getObject hands it out.
        SchedulerFactoryBean otherProgram = new SchedulerFactoryBean();
        Properties properties = new Properties();
        properties.putAll(quartzProperties.getProperties());
        otherProgram.setQuartzProperties(properties);
        otherProgram.setSchedulerName(scheduler.getSchedulerName());
        otherProgram.setDataSource(dataSource);
        // Ties the job factory to the application context so jobs this member creates are built
        // against the same beans as the program's own.
        SpringBeanJobFactory jobFactory = new SpringBeanJobFactory();
        jobFactory.setApplicationContext(context);
        otherProgram.setJobFactory(jobFactory);
        otherProgram.afterPropertiesSet();
        Scheduler other = otherProgram.getObject();

        String name = "cluster-tick-" + System.nanoTime();
        List<Long> fireTimes = new CopyOnWriteArrayList<>();
        // Registered without a matcher, it sees every job on both members, so it filters by name
        // and keeps the scheduled fire time, which both runs of one firing would share.
        JobListenerSupport listener = new JobListenerSupport() {
            @Override
            public String getName() {
                return name;
            }

            @Override
            public void jobToBeExecuted(JobExecutionContext ctx) {
                if (ctx.getJobDetail().getKey().getName().equals(name)) {
                    fireTimes.add(ctx.getScheduledFireTime().getTime());
                }
            }
        };
        scheduler.getListenerManager().addJobListener(listener);
        other.getListenerManager().addJobListener(listener);
        other.start();
        try {
            // Both registrations use the same name and cron, as two starting programs would; a
            // one-per-second cron over five seconds should give about five firings, and the check
            // below asks for at least three.
            new LocalScheduler(scheduler, true).scheduleFixedCron(name, "* * * * * ?", tick);
            new LocalScheduler(other, true).scheduleFixedCron(name, "* * * * * ?", tick);
            Thread.sleep(5000);
        } finally {
            // The listener is removed only from the program's scheduler, since destroy shuts the
            // other member down.
            localScheduler.cancel(name);
            scheduler.getListenerManager().removeJobListener(name);
            otherProgram.destroy();
        }
        assertTrue(fireTimes.size() >= 3, "firings: " + fireTimes);
        // The set collapses equal fire times, so equal sizes mean no firing ran on both members.
        assertEquals(fireTimes.size(), new HashSet<>(fireTimes).size(), "a firing ran twice: " + fireTimes);
    }

    @Test
    void aFixedCronJobTheOtherProgramStoredAMomentBeforeIsKept() throws Exception {
        String name = "cluster-fixed-" + System.nanoTime();
        // the other program stores the same fixed cron job after this one looked it up and before this one stores it
        Scheduler racing = (Scheduler) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Scheduler.class},
                (proxy, method, args) -> {
                    try {
                        // The real scheduler answers first; only after getTrigger returns does the
                        // competing store run, so the caller acts on a lookup that is already out
                        // of date.
                        Object result = method.invoke(scheduler, args);
                        if (method.getName().equals("getTrigger")) {
                            // get() blocks until the other thread has stored the job, fixing the
                            // order: lookup, competing store, own store.
                            CompletableFuture.runAsync(() -> new LocalScheduler(scheduler, true)
                                    .scheduleFixedCron(name, "0 0 3 * * ?", tick)).get();
                        }
                        return result;
                    } catch (InvocationTargetException e) {
                        // Passes on the scheduler's own exception; if it stayed wrapped, the proxy
                        // would surface it as an UndeclaredThrowableException.
                        throw e.getCause();
                    }
                });
        // A class-based proxy is needed because the result is cast back to LocalScheduler; the
        // application's TransactionInterceptor bean is wrapped around the call.
        ProxyFactory program = new ProxyFactory(new LocalScheduler(racing, true));
        program.setProxyTargetClass(true);
        program.addAdvice(context.getBean(TransactionInterceptor.class));
        try {
            ((LocalScheduler) program.getProxy()).scheduleFixedCron(name, "0 0 3 * * ?", tick);
            assertTrue(scheduler.checkExists(JobKey.jobKey(name, "newidea")));
        } finally {
            localScheduler.cancel(name);
        }
    }
}
