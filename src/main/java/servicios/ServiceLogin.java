/*
 * Answers login and listing queries about users, companies, clients, invoices and products through
 * JPA, each in its own short-lived persistence session. Each public query method first calls
 * startEntityManagerFactory, which builds the static factory and its one EntityManager from the
 * "Factura_Digital_JPA" unit. It then runs a JPQL query with named parameters and calls
 * stopEntityManagerFactory to close both before returning. These query methods are static
 * synchronized, so no two of them run their open-query-close sequence at the same time.
 */
package servicios;

import entidades.Empresacliente;
import entidades.Empresausuario;
import entidades.Factura;
import entidades.Producto;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.Query;

public class ServiceLogin {

	private static EntityManagerFactory entityManagerFactory = null;
	private static EntityManager em = null;
	Method method;

	/**
	 * Succeeds when at least one Usuario matches both the name and the password exactly. The whole
	 * result list is fetched only to count it, so zero rows gives false and one or more rows gives
	 * true.
	 */
	public static synchronized boolean login(String userName, String pass) throws Exception, IllegalArgumentException, InvocationTargetException {
		startEntityManagerFactory();
		
		String jpql = "SELECT t FROM Usuario t WHERE t.nombreUsuario =:nombreUsuario and t.contraseña =:contraseña";
		
		Query query = em.createQuery(jpql);
		query.setParameter("nombreUsuario", userName);
		query.setParameter("contraseña", pass);
		
		if (query.getResultList().size() == 0) {
			stopEntityManagerFactory();
			return false;
		} else {
			stopEntityManagerFactory();
			return true;
		}		
	}
	
	
	public static synchronized Empresacliente listEmpresaCliente(int empresa, int cliente) throws Exception, IllegalArgumentException, InvocationTargetException {
		startEntityManagerFactory();
		
		String jpql = "SELECT t FROM Empresacliente t WHERE t.cliente.idClientes =:idCliente and t.empresa.idEmpresa =:idEmpresa";
		
		Query query = em.createQuery(jpql);
		query.setParameter("idCliente", cliente);
		query.setParameter("idEmpresa", empresa);

		// getSingleResult expects exactly one link between this company and this client; under JPA
		// it throws when none or several match.
		Empresacliente listResult = (Empresacliente) query.getSingleResult();
		
		stopEntityManagerFactory();
		return listResult;
		
	}
	
	public static synchronized List<Empresausuario> listEmpresaUsuario(int usuario) throws Exception, IllegalArgumentException, InvocationTargetException {
		startEntityManagerFactory();
		
		String jpql = "SELECT t FROM Empresausuario t WHERE t.usuario.id =:idUsuario";
		
		Query query = em.createQuery(jpql);
		query.setParameter("idUsuario", usuario);

		List<Empresausuario> listResult = query.getResultList();
		
		stopEntityManagerFactory();
		return listResult;
		
	}
	
	public static synchronized List<Factura> listFactura(int usuario) throws Exception, IllegalArgumentException, InvocationTargetException {
		startEntityManagerFactory();
		
		String jpql = "SELECT t FROM Factura t WHERE t.usuario.id =:idUsuario";
		
		Query query = em.createQuery(jpql);
		query.setParameter("idUsuario", usuario);

		List<Factura> listResult = query.getResultList();
		
		stopEntityManagerFactory();
		return listResult;
		
	}
	
	public static synchronized List<Producto> listProductoEmpresa(int empresa) throws Exception, IllegalArgumentException, InvocationTargetException {
		startEntityManagerFactory();
		
		String jpql = "SELECT p FROM Producto p WHERE p.empresa.idEmpresa =:empresa";
		
		Query query = em.createQuery(jpql);
		query.setParameter("empresa", empresa);

		List<Producto> listResult = query.getResultList();
		
		stopEntityManagerFactory();
		return listResult;
		
	}

	public static void startEntityManagerFactory() {
		// The null check makes repeated starts reuse the open factory and manager; only
		// stopEntityManagerFactory sets it back to null.
		if (entityManagerFactory == null) {
			try {
				entityManagerFactory = Persistence.createEntityManagerFactory("Factura_Digital_JPA");
				em = entityManagerFactory.createEntityManager();
				
			} catch (Exception e) {
				throw e;
			}
		}
	}

	/**
	 * Metodo para desconectarnos de la base de datos.
	 */
	public static void stopEntityManagerFactory() {
		if (entityManagerFactory != null) {
			if (entityManagerFactory.isOpen()) {
				try {
					entityManagerFactory.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			em.close();
			// Resetting the factory to null lets the next startEntityManagerFactory build a new
			// factory and manager. The manager field keeps its closed instance until then.
			entityManagerFactory = null;
		}
	}

}
